/*
 * Routes API requests either to device-specific helpers or to a single shared ApiClient held by
 * SingletonHolder. request sends each of the six known request types to its own method. That
 * method builds a helper from the request's token, device and channel, and the helper's checks
 * decide whether it handles the call directly. Other request types, and calls the helper does not
 * fully handle, go to the shared client. Every path to the shared client first checks that setHost
 * has stored a host and throws AssertionError if not. The three-argument request can instead send
 * other types through a per-call ApiClient built from a ServerParameter.
 */
package com.lorreno.opensdk.api;

import android.util.Log;

import com.lorreno.opensdk.SdkInitializer;
import com.lorreno.opensdk.api.bean.ControlPTZ;
import com.lorreno.opensdk.api.bean.ModifyDeviceAlarmStatus;
import com.lorreno.opensdk.api.bean.ModifyDevicePwd;
import com.lorreno.opensdk.api.bean.QueryLocalRecordNum;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.UpgradeDevice;
import com.lorreno.opensdk.api.client.ApiClient;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ServerParameter;
import com.lorreno.opensdk.media.DeviceUpgrade;
import com.lorreno.opensdk.media.ModifyDeviceAlarm;
import com.lorreno.opensdk.media.ModifyDevicePassword;
import com.lorreno.opensdk.media.PTZController;
import com.lorreno.opensdk.media.PTZInfo;
import com.lorreno.opensdk.media.QueryLocalRecord;

public class LCOpenSDK_Api_Impl {

    /**
     * 设置控制域名
     * @param host 域名
     */
    public static void setHost(String host) {
        // Stores the host on the shared client that every fallback path checks and uses.
        SingletonHolder.getInstance().setHost(host);
    }

    /**
     * 控制PTZ
     *
     * @param controlPTZ 配置PTZ
     * @param requestId  请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误异常
     */
    public static BaseResponse controlPtz(ControlPTZ controlPTZ, int requestId)
            throws Exception {
        // A fresh PTZInfo is made for each call; only duration, cmd and the params set below are
        // filled here.
        PTZInfo pTZInfo = new PTZInfo();
        String token = controlPTZ.data.token;
        String channelId = controlPTZ.data.channelId;
        String deviceId = controlPTZ.data.deviceId;
        int hInput = (int) controlPTZ.data.h;
        int vInput = (int) controlPTZ.data.v;

        // 设置运行时长，传last或空字符串时转换为始终运行
        int duration = Integer.MAX_VALUE;
        // "last" and the empty string mean run without limit, stored as Integer.MAX_VALUE, and
        // null also keeps MAX_VALUE. Any other text is parsed as a decimal int, so "30" gives 30,
        // and non-numeric text throws NumberFormatException.
        if (("last".equals(controlPTZ.data.duration) || "".equals(controlPTZ.data.duration))) {
            duration = Integer.MAX_VALUE;
        } else if (controlPTZ.data.duration != null) {
            duration = Integer.valueOf(controlPTZ.data.duration);
        }
        pTZInfo.duration = duration;

        // 按水平、垂直速度的正负选择云台命令
        if (hInput < 0 && vInput == 0) {
            // The signs of the int-cast speeds pick the command. A purely horizontal or vertical
            // move puts the absolute speed in param2 only, and a diagonal move puts the vertical
            // magnitude in param1 and the horizontal in param2. Example: h = -5, v = 0 gives cmd 2
            // with param2 5, and h = 3, v = -4 gives cmd 35 with param1 4 and param2 3. When both
            // speeds are 0, no branch sets cmd or the params.
            pTZInfo.cmd = 2;
            pTZInfo.param2 = -hInput;
        } else if (hInput > 0 && vInput == 0) {
            pTZInfo.cmd = 3;
            pTZInfo.param2 = hInput;
        } else if (hInput == 0 && vInput < 0) {
            pTZInfo.cmd = 1;
            pTZInfo.param2 = -vInput;
        } else if (hInput == 0 && vInput > 0) {
            pTZInfo.cmd = 0;
            pTZInfo.param2 = vInput;
        } else if (hInput > 0 && vInput > 0) {
            pTZInfo.cmd = 33;
            pTZInfo.param1 = vInput;
            pTZInfo.param2 = hInput;
        } else if (hInput < 0 && vInput > 0) {
            pTZInfo.cmd = 32;
            pTZInfo.param1 = vInput;
            pTZInfo.param2 = -hInput;
        } else if (hInput < 0 && vInput < 0) {
            pTZInfo.cmd = 34;
            pTZInfo.param1 = -vInput;
            pTZInfo.param2 = -hInput;
        } else if (hInput > 0 && vInput < 0) {
            pTZInfo.cmd = 35;
            pTZInfo.param1 = -vInput;
            pTZInfo.param2 = hInput;
        }

        // If the controller's check holds, it sends pTZInfo itself without requestId; otherwise
        // the ControlPTZ request goes to the shared client as given, and pTZInfo is not used.
        PTZController ptzController = new PTZController(token, deviceId, channelId);
        if (ptzController.isEasy4ipDevice2()) {
            return ptzController.controlPTZ(controlPTZ, pTZInfo);
        } else {
            if (SingletonHolder.getInstance().getHost() == null) {
                Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
                Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
                // AssertionError is an Error, so callers catching Exception will not catch it; the
                // same guard comes before each shared-client call below.
                throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
            }
            return SingletonHolder.getInstance().execute(controlPTZ, requestId);
        }

    }

    /**
     * 修改设备报警状态
     * @param modifyDeviceAlarmStatus 配置报警状态
     * @param requestId  请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse modifyDeviceAlarmStatus(ModifyDeviceAlarmStatus modifyDeviceAlarmStatus, int requestId)
            throws Exception {

        String token = modifyDeviceAlarmStatus.data.token;
        String deviceId = modifyDeviceAlarmStatus.data.deviceId;
        String channelId = modifyDeviceAlarmStatus.data.channelId;
        boolean enable = modifyDeviceAlarmStatus.data.enable;

        ModifyDeviceAlarm modifyDeviceAlarm = new ModifyDeviceAlarm(token, deviceId, channelId);

        // The helper is tried first only when isPlatformZero holds. A return code other than "0",
        // including a null code, is returned at once, while "0" falls through, so the same request
        // is also sent through the shared client.
        if (modifyDeviceAlarm.isPlatformZero()) {
            ModifyDeviceAlarmStatus.Response response = (ModifyDeviceAlarmStatus.Response) modifyDeviceAlarm.modifyDeviceAlarmStatus(modifyDeviceAlarmStatus, enable, requestId);
            if (!"0"
                    .equals(response.getApiRetCode())) {
                return response;
            }
        }

        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }

        return SingletonHolder.getInstance().execute(modifyDeviceAlarmStatus, requestId);

    }

    /**
     * 修改设备密码
     * @param modifyDevicePwd 请求实体
     * @param requestId 请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse modifyDevicePwd(ModifyDevicePwd modifyDevicePwd, int requestId)
            throws Exception {

        String token = modifyDevicePwd.data.token;
        String deviceId = modifyDevicePwd.data.deviceId;

        ModifyDevicePassword modifyDevicePassword = new ModifyDevicePassword(token, deviceId);

        // Same pattern as the alarm call, but the helper is tried when either platform check
        // holds; on "0" the shared client is called as well.
        if (modifyDevicePassword.isPlatformOne() || modifyDevicePassword.isPlatformZero()) {
            ModifyDevicePwd.Response response = (ModifyDevicePwd.Response) modifyDevicePassword.modifyDevicePassword(modifyDevicePwd, requestId);
            if (!"0".equals(response.getApiRetCode())) {
                return response;
            }
        }

        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }

        return SingletonHolder.getInstance().execute(modifyDevicePwd, requestId);

    }


    /**
     * 查询设备端录像个数
     * @param queryLocalRecordNum 请求值
     * @param requestId  请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse queryLocalRecordNum(QueryLocalRecordNum queryLocalRecordNum, int requestId)
            throws Exception {

        String token = queryLocalRecordNum.data.token;
        String deviceId = queryLocalRecordNum.data.deviceId;
        String channelId = queryLocalRecordNum.data.channelId;

        QueryLocalRecord queryLocalRecord = new QueryLocalRecord(token, deviceId, channelId);
        // When the helper's check holds, it answers alone and the shared client is never called,
        // unlike on the alarm and password paths.
        if (queryLocalRecord.isEasy4ip()) {
            return queryLocalRecord.queryLocalRecordNum(queryLocalRecordNum, requestId);
        }
        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }

        return SingletonHolder.getInstance().execute(queryLocalRecordNum, requestId);
    }

    /**
     * 查询设备端录像数据
     * @param queryLocalRecords 配置请求值
     * @param requestId  请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse queryLocalRecords(QueryLocalRecords queryLocalRecords, int requestId)
            throws Exception {

        String token = queryLocalRecords.data.token;
        String deviceId = queryLocalRecords.data.deviceId;
        String channelId = queryLocalRecords.data.channelId;

        QueryLocalRecord queryLocalRecord = new QueryLocalRecord(token, deviceId, channelId);
        if (queryLocalRecord.isEasy4ip()) {
            return queryLocalRecord.queryLocalRecords(queryLocalRecords, requestId);
        }

        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }
        return SingletonHolder.getInstance().execute(queryLocalRecords, requestId);
    }

    /**
     * 设备升级
     * @param upgradeDevice 请求实体
     * @param requestId  请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse upgradeDevice(UpgradeDevice upgradeDevice, int requestId)
            throws Exception {

        String token = upgradeDevice.data.token;
        String deviceId = upgradeDevice.data.deviceId;
        // The upgrade request carries no channel here, so an empty string is passed in its place.
        String channelId = "";

        DeviceUpgrade upgradeDeviceInfo = new DeviceUpgrade(token, deviceId, channelId);
        // There are three outcomes: the first check builds a local response from the returned URL,
        // the second builds a fixed refusal, and any other case goes to the shared client.
        if (upgradeDeviceInfo.isEasy4ipDevice()) {
            String url = upgradeDeviceInfo.upgradeDevice(token, deviceId, channelId, requestId);

            UpgradeDevice.Response response = (UpgradeDevice.Response) (new UpgradeDevice()).createResponse();
            // An empty URL counts as failure. Both bodies set code 200, so callers must read the
            // code inside result, "1" or "0", to tell them apart.
            if (url.equals("")) {
                response.setBody("{\"result\":{\"msg\":\"failure\",\"code\":\"1\"}}");
                response.setCode(200);
                response.setDesc("upgradeDevice failed");
            } else {
                response.setBody("{\"result\":{\"msg\":\"success\",\"code\":\"0\"}}");
                response.setCode(200);
                response.setDesc("success");
            }

            // This runs after the body is set, so parse reads the JSON written just above.
            response.parse(0);

            return response;
        } else if (upgradeDeviceInfo.isP2PDevice()) {

            // Returns a fixed refusal with result code "1" without calling the shared client.
            UpgradeDevice.Response response = (UpgradeDevice.Response) (new UpgradeDevice()).createResponse();

            response.setBody("{\"result\":{\"msg\":\"This device not support cloud upgrade!\",\"code\":\"1\"}}");
            response.setCode(200);
            response.setDesc("upgradeDevice failed");

            response.parse(0);

            return response;
        }

        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }
        return SingletonHolder.getInstance().execute(upgradeDevice, requestId);
    }



    /**
     * 请求接口
     * @param baseRequest 自定义请求体
     * @param requestId 请求ID
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse request(BaseRequest baseRequest, int requestId)
            throws Exception {
        // Dispatch is by runtime type and the first matching instanceof wins; a request of any
        // other type skips to the shared client below.
        if (baseRequest instanceof QueryLocalRecordNum) { //查询设备端录像个数
             return queryLocalRecordNum((QueryLocalRecordNum) baseRequest, requestId);

        }else if (baseRequest instanceof QueryLocalRecords) { //查询设备端录像
            return queryLocalRecords((QueryLocalRecords) baseRequest, requestId);

        } else if (baseRequest instanceof ControlPTZ) { //控制PTZ
            return controlPtz((ControlPTZ) baseRequest, requestId);

        } else if (baseRequest instanceof ModifyDeviceAlarmStatus) { //修改设备报警状态
            return modifyDeviceAlarmStatus((ModifyDeviceAlarmStatus) baseRequest, requestId);

        } else if (baseRequest instanceof ModifyDevicePwd) { //修改设备密码
            return modifyDevicePwd((ModifyDevicePwd) baseRequest, requestId);

        } else if (baseRequest instanceof UpgradeDevice) { //设备升级
            return upgradeDevice((UpgradeDevice) baseRequest, requestId);

        }

        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }
        return  SingletonHolder.getInstance().execute(baseRequest, requestId);
    }

    /**
     * 请求接口
     * @param baseRequest 自定义请求体
     * @param requestId 请求ID
     * @param serverParameter 自定义服务器参数
     * @return BaseResponse 返回的结果体
     * @throws Exception 错误信息
     */
    public static BaseResponse request(BaseRequest baseRequest, int requestId, ServerParameter serverParameter) throws Exception {
        // The six known types are routed exactly as in the two-argument overload, so
        // serverParameter is ignored for them.
        if (baseRequest instanceof QueryLocalRecordNum) { //查询设备端录像个数
            return queryLocalRecordNum((QueryLocalRecordNum) baseRequest, requestId);

        }else if (baseRequest instanceof QueryLocalRecords) { //查询设备端录像
            return queryLocalRecords((QueryLocalRecords) baseRequest, requestId);

        } else if (baseRequest instanceof ControlPTZ) { //控制PTZ
            return controlPtz((ControlPTZ) baseRequest, requestId);

        } else if (baseRequest instanceof ModifyDeviceAlarmStatus) { //修改设备报警状态
            return modifyDeviceAlarmStatus((ModifyDeviceAlarmStatus) baseRequest, requestId);

        } else if (baseRequest instanceof ModifyDevicePwd) { //修改设备密码
            return modifyDevicePwd((ModifyDevicePwd) baseRequest, requestId);

        } else if (baseRequest instanceof UpgradeDevice) { //设备升级
            return upgradeDevice((UpgradeDevice) baseRequest, requestId);

        }

        if (SingletonHolder.getInstance().getHost() == null) {
            Log.e("LCOpenSDKInfo", "please call LCOpenSDK_Api.setHost()!!!!first");
            Log.e("LCOpenSDKInfo", "Suggestion!!!, please call LCOpenSDK_Api.setHost() when app starts");
            throw new AssertionError("please call LCOpenSDK_Api.setHost() first");
        }

        // Other types take one of three routes. With no ServerParameter and keepAlive at or below
        // 0, the shared client's execute is used. A ServerParameter builds a one-off client. With
        // no ServerParameter and keepAlive above 0, the shared client's executeViaProxy is used.
        if(serverParameter == null && baseRequest.getKeepAlive() <= 0)
            return  SingletonHolder.getInstance().execute(baseRequest, requestId);
        else if (serverParameter != null){

            ApiClient apiClient = new ApiClient();

            // Host and port are joined as host:port, so host "gw" and port 8443 give "gw:8443";
            // the shared client's host is not changed.
            apiClient.setHost(serverParameter.getHost() + ":" + serverParameter.getPort());
            // The HTTPS flag is derived from the port alone, while the scheme comes separately
            // from the protocol field.
            apiClient.setHttpsFlag(serverParameter.getPort());

            apiClient.setScheme(serverParameter.getProtocol());

            // Copies the parameter's keepAlive onto the caller's request object, so the new value
            // stays on that object after this call.
            baseRequest.setKeepAlive(serverParameter.getKeepAlive());

            return apiClient.executeViaProxy(baseRequest, requestId);
        }
        else
            return SingletonHolder.getInstance().executeViaProxy(baseRequest, requestId);
    }


    /**
     * ApiClient单例
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder initializes. Static initializers run in textual order, so
         * this constructor runs before the block below triggers SdkInitializer's library loading
         * and ClientConfig setup.
         */
        public static ApiClient instance = new ApiClient();

        static {
            // 确保主类已被加载
            SdkInitializer.ensureLoaded();
        }

        /**
         * Returns the same client to every caller, so a host set once applies to all later
         * fallback requests.
         */
        public static ApiClient getInstance() {
            return instance;
        }
    }
}
