package com.lorreno.opensdk.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.USER_INFO_NEW;
import com.lorreno.common.HttpWsseClient.ClientInterface;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.common.login.ReportManager;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.ControlPTZ;
import com.lorreno.opensdk.api.bean.ModifyDeviceAlarmStatus;
import com.lorreno.opensdk.api.bean.ModifyDevicePwd;
import com.lorreno.opensdk.api.bean.QueryCloudPlanRecordNum;
import com.lorreno.opensdk.api.bean.QueryLocalRecordNum;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientConfig;
import com.lorreno.opensdk.api.client.ServerParameter;
import com.lorreno.opensdk.utils.AlarmSubscriber;
import com.lorreno.opensdk.utils.ErrorCodes;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RunnableRest {
    public static final int BUFFER_LEN = 4096;
    /**
     * Fallback that both cloud-domain getters return when their query fails. It is returned but
     * not stored in the cache field, so the next call queries the server again.
     */
    public static final String DEFAULT_CLOUD_RECORD_DOMAIN = "www.lorreno.cn";
    /**
     * Consecutive plain int codes 0 to 5 for the default, start, stop, seek, resume and pause
     * strategies. Any value added must stay distinct from these six.
     */
    public static final int STRAGET_DEFAULT = 0;
    public static final int STRAGET_START = 1;
    public static final int STRAGET_STOP = 2;
    public static final int STRAGET_SEEK = 3;
    public static final int STRAGET_RESUME = 4;
    public static final int STRAGET_PAUSE = 5;
    public static final String TAG = "LCOpenSDK-RunnableRest";
    /**
     * Equals 365 × 24 × 3600. It is passed unchanged as the period argument of every alarm
     * subscribe call in this class.
     */
    public static final int DEVICE_ALARM_PERIOD = 31536000;
    /**
     * Timeout in milliseconds for the REST queries here that fetch device status, play URLs and
     * cloud domains. checkServerConfig passes 10,000 instead.
     */
    public static final int DMS_TIMEOUT = 60000;
    /**
     * An empty string means the domain has not been fetched yet. getCloudRecordDomain fills this
     * field with "host:port" on the first successful query and returns it from then on.
     */
    public static String mCloudRecordDomain = "";
    public static String mCloudRecordEncryptDomain = "";
    /**
     * Created on the first getDeviceStatus call, then left alone by later calls. Its fields are
     * copied from a freshly built Device, not from the server response.
     */
    public Device m_deviceInfo;
    /**
     * Outcome of the last REST helper call. "0" means success; otherwise it holds the business
     * code, the HTTP status as text, or "-1000" after an exception. Callers read it right after
     * getDeviceStatus, which resets it to "0" first.
     */
    public String mErrorCode;
    public static int MOTION_DETECT_WAITTIME = 10000;
    /**
     * Compared with each REST response code. It is also stamped on responses this class builds
     * itself, so those report 200 even when the operation failed; the real outcome is in the
     * body's code field.
     */
    public static int HTTP_OK = 200;
    public static String HTTP_DESC_SUCCESS = "success";
    public static String HTTP_DESC_FAIL = "fail";
    /**
     * Encodes three states. 0 means never fetched, a positive value is the elapsedRealtime of the
     * last successful fetch, and a negative value is the negated time of the last
     * OP1012/OP1013/OP1014 failure. checkServerConfig uses its absolute value when it measures
     * age.
     */
    public static long mCurrentTimeStamp;
    /**
     * Token of the most recent config request. Changing tokens forces a refetch, and most failures
     * reset this to "" so the next call refetches as well.
     */
    public static String mTmpToken = "";

    /**
     * Batch size for the native record-file query in queryLocalRecordNum. A batch that comes back
     * with this many entries means more files may follow.
     */
    public static final int MAX_RECORDFILE_NUM = 200;
    /**
     * Shared static list. The BaseResponse overload of queryLocalRecords declares a local of the
     * same name, which shadows this field inside that method.
     */
    public static List<NET_RECORDFILE_INFO> mRecordFileInfos = new ArrayList<NET_RECORDFILE_INFO>();

    static {

        // 网络状态监听
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The connectivity broadcast carries the NetworkInfo of the network whose state
                // changed. Its connected flag picks between reconnecting and disconnecting every
                // LoginManager session.
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

                // On connect, every P2P session is reconnected. On any other state they are all
                // dropped, so a short drop forces a full reconnect.
                if (networkInfo.isConnected()) {
                    LoginManager.getInstance().reConnectAll();
                    Logger.d(TAG, "Network Connected" + intent.getAction());
                } else {
                    LoginManager.getInstance().disConnectAll();
                    Logger.d(TAG, "Network disConnected" + intent.getAction());
                }
            }

        };
        // This action string is the value behind ConnectivityManager.CONNECTIVITY_ACTION.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registration runs in the static initializer, once per class load.
        // ClientConfig.getContext() must therefore already return a Context before any code
        // touches RunnableRest, or class initialisation fails.
        ClientConfig.getContext().registerReceiver(receiver, intentFilter);
    }

    /**
     * Declared native. The library that implements it must be loaded before the first call, or the
     * JVM throws UnsatisfiedLinkError.
     */
    public static native void addTask(RunnableRest task, String params, int type, int timeout);

    public static native boolean getBreakPoint(long handle);

    /**
     * 检查网络请求的间隔时间,避免每次都要去请求 server config 信息
     *
     * @param token
     * @return
     */
    public static boolean checkServerConfig(String token) {

        // 连续请求 cs信息请求
        if (!mTmpToken.equals(token) || mCurrentTimeStamp == 0 || SystemClock.elapsedRealtime()
                - (mCurrentTimeStamp > 0 ? mCurrentTimeStamp : -mCurrentTimeStamp) > 3600 * 1000) {

            // A refetch happens when the token differs from the last one, when nothing has been
            // fetched yet, or when more than 3,600,000 ms have passed since |mCurrentTimeStamp|.
            // Example: a success at 1,000 ms is reused until 3,601,000 ms. The token is recorded
            // before the request is sent. After an OP1012, OP1013 or OP1014 failure, the same token
            // is only retried under the stamp and age rules; other failures clear the recorded
            // token, so the next call fetches again.
            if (!mTmpToken.equals(token)) {
                mTmpToken = token;
            }
            // The request carries only the token and is sent with a 10-second timeout.
            GetServerConfig getServerConfig = new GetServerConfig();
            getServerConfig.requestData.token = token;
            try {
                GetServerConfig.Response rsp =
                        (GetServerConfig.Response) LCOpenSDK_Api.request(getServerConfig, 10000);
                // A non-200 HTTP status counts as a transient failure. Clearing mTmpToken makes
                // the next call refetch no matter how much time has passed.
                if (rsp.getCode() != HTTP_OK) {
                    Logger.d(TAG, "checkServerConfig http  request error rsp.getCode()  : " + rsp.getCode());
                    mTmpToken = "";
                    return false;
                }

                // On success, LoginManager is uninitialised first, so the session built from an
                // earlier config is torn down before the new servers are applied.
                if (rsp.getApiRetCode().equals("0")) {
                    Logger.d(TAG, "init ServerConfig...");
                    // 先反初始化 原有的数据
                    LoginManager.getInstance().unInit();

                    // Each "p2p" entry calls LoginManager.init, so if the list held two, the later
                    // one would be the one in effect. A "pss" entry starts reporting only while
                    // mCurrentTimeStamp is 0. A stamp left negative by an earlier OP101x failure
                    // is also non-zero, so reporting starts only when the very first fetch
                    // succeeded.
                    for (GetServerConfig.ResponseData.ServersElement svr : rsp.data.servers) {
                        if (svr.type.equals("p2p")) {
                            boolean isRelay = rsp.data.p2pRelay;
                            Logger.d(TAG, "checkServerConfig  isRelay=: " + isRelay);
                            // The port comes as text. Integer.parseInt throws
                            // NumberFormatException on a non-numeric value, and the outer catch
                            // turns that into a false return with the token cleared. The auth id
                            // is joined to a fixed prefix to form the login identity.
                            LoginManager.getInstance().init(svr.host, Integer.parseInt(svr.port),
                                    "lechangeopen\\" + rsp.data.p2pAuthId, mTmpToken, isRelay);
                            // The listener is set again after every re-init. This is why each
                            // successful config fetch leaves LoginListener attached.
                            LoginManager.getInstance().setListener(LoginListener.getInstance());

                        } else if (svr.type.equals("pss") && mCurrentTimeStamp == 0) {
                            // 只在首次获取配置时启动上报
                            ReportManager.getInstance().startReport(svr.host, (char) Integer.parseInt(svr.port), 1, 3000);
                        }
                    }
                    // The stamp is written only after the loop. That way the pss check above still
                    // sees 0 during the first successful fetch.
                    mCurrentTimeStamp = SystemClock.elapsedRealtime();

                    Logger.d(TAG, "checkServerConfig  result  : true");
                    return true;
                } else if (rsp.getApiRetCode().equals("OP1012") || rsp.getApiRetCode().equals("OP1013")
                        || rsp.getApiRetCode().equals("OP1014")) {

                    // 负值表示配置获取失败，一小时内不再重试
                    mCurrentTimeStamp = -SystemClock.elapsedRealtime();
                    // The stamp was just made negative, so until an hour passes the same token
                    // gets false without any network call.
                    Logger.d(TAG, "checkServerConfig  rsp.getApiRetCode() : " + rsp.getApiRetCode() + " : "
                            + ErrorCodes.getErrorMessage(rsp.getApiRetCode()));
                    return false;

                } else {
                    Logger.d(TAG, "checkServerConfig http  request error rsp.getCode()  : " + rsp.getCode());
                    mTmpToken = "";
                    return false;
                }

            } catch (Exception e) {
                Logger.d(TAG, "checkServerConfig  receive exception : " + e.toString());
                mTmpToken = "";
                return false;
            }
        } else {
            // Cached answer: true only when the last fetch succeeded. Example: an OP1013 failure
            // at 5,000 ms stores -5,000. A call at 60,000 ms with the same token measures an age
            // of 55,000 ms, which is below 3,600,000, so it returns false without a request.
            return mCurrentTimeStamp > 0;
        }
    }

    /**
     * encryptHex
     *
     * @param info
     * @return encryptHex
     */
    public String encryptHex(String info) {
        MessageDigest md5;
        try {
            // Hashes the text's bytes, taken in the platform default charset. It returns null only
            // if the runtime has no MD5 provider. A null info throws NullPointerException.
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(info.getBytes());
            StringBuilder stringBuilder = new StringBuilder(bs.length * 2);
            for (byte b : bs) {
                // Masking with 0xff turns the signed byte into 0 to 255 before hex conversion.
                // Without the mask, negative bytes would print as ffffff.. strings.
                int bt = b & 0xff;
                // Pads single-digit values so each byte always gives two characters. Example: byte
                // 0x0A gives bt 10, so a '0' is added before "a" to make "0a". The 16-byte digest
                // becomes 32 lowercase hex characters.
                if (bt < 16) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(Integer.toHexString(bt));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param token
     * @return
     */
    public List<AlarmServerConfig> getAlarmServerConfig(String token) {
        // The list starts empty and is returned on every failure path. Callers get an empty list,
        // not null, and must read mErrorCode to find out why.
        ArrayList<AlarmServerConfig> list = new ArrayList<AlarmServerConfig>();
        GetAlarmServerConfig getAlarmServerConfig = new GetAlarmServerConfig();
        getAlarmServerConfig.data.token = token;
        try {
            GetAlarmServerConfig.Response rsp =
                    (GetAlarmServerConfig.Response) LCOpenSDK_Api.request(getAlarmServerConfig,
                            DMS_TIMEOUT);
            if (rsp.getCode() == HTTP_OK) {
                if (rsp.getApiRetCode().equals("0")) {
                    if (rsp.data != null) {
                        GetAlarmServerConfig.ResponseData.ServersElement serversElement =
                                new GetAlarmServerConfig.ResponseData.ServersElement();
                        // Converts each server element in order. A port string that
                        // Integer.valueOf cannot parse throws out of the loop. The catch then sets
                        // "-1000" and returns the entries added before the bad one.
                        for (int i = 0; i < rsp.data.servers.size(); i++) {
                            serversElement = rsp.data.servers.get(i);
                            AlarmServerConfig alarmServerConfig = new AlarmServerConfig();
                            alarmServerConfig.host = serversElement.host;
                            alarmServerConfig.port = Integer.valueOf(serversElement.port);
                            alarmServerConfig.type = serversElement.type;
                            list.add(alarmServerConfig);
                        }
                        return list;
                    } else {
                        Logger.e(TAG, "response data is null");
                        // Unlike getDeviceStatus, this method never resets mErrorCode to "0". On
                        // success it keeps whatever code an earlier call left behind.
                        mErrorCode = rsp.getApiRetCode();
                    }
                } else {
                    Logger.w(TAG, "(DeviceEncrypt)Business Code : " + rsp.getApiRetCode()
                            + ", Msg ：" + rsp.getApiRetMsg()
                            + ", ！NO_Encrypt！");
                    mErrorCode = rsp.getApiRetCode();
                }
            } else {
                Logger.w(TAG, "(DeviceEncrypt)HTTP Code : " + rsp.getCode()
                        + ", Msg ：" + rsp.getDesc()
                        + ", ！NO_Encrypt！");
                mErrorCode = String.valueOf(rsp.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorCode = "-1000";
        }
        return list;
    }

    public Device getDeviceStatus(String token, String deviceId, String appendUrl) {
        mErrorCode = "0"; // 调用之前必须初始化为0，为后续做基础
        // A new Device is returned on every call. On failure it carries only Device's default
        // field values, so callers must check mErrorCode, not the object.
        Device deviceInfo = new Device();
        DeviceInfo getDeviceStatus = new DeviceInfo();
        getDeviceStatus.data.token = token;
        getDeviceStatus.data.deviceId = deviceId;
        getDeviceStatus.data.appendUrl = appendUrl;

        // Only the first call creates m_deviceInfo. The copied values come from the empty
        // deviceInfo just built, so m_deviceInfo starts with Device defaults and the response
        // never updates it here.
        if (null == m_deviceInfo) {

            m_deviceInfo = new Device();
            m_deviceInfo.isEncrypt = deviceInfo.isEncrypt;
            m_deviceInfo.platForm = deviceInfo.platForm;
            m_deviceInfo.port = deviceInfo.port;
            m_deviceInfo.rtspPort = deviceInfo.rtspPort;
            m_deviceInfo.httpPort = deviceInfo.httpPort;
        }

        try {
            DeviceInfo.Response rsp = (DeviceInfo.Response) LCOpenSDK_Api.request(getDeviceStatus, DMS_TIMEOUT);
            if (rsp.getCode() == HTTP_OK) {
                if (rsp.getApiRetCode().equals("0")) {
                    if (rsp.data != null) {
                        // 判断是否为新加密方式去加密视频流
                        if (rsp.data.ability.contains("HSEncrypt")) {
                            deviceInfo.setEncrypt(true);
                        }
                    }
                    // These reads of rsp.data sit outside the null check above. If data is null
                    // they throw, and the catch below sets mErrorCode to "-1000".
                    deviceInfo.setEncryptMode(rsp.data.encryptMode);
                    deviceInfo.setPlatForm(rsp.data.platForm);
                    deviceInfo.setDevLoginName(rsp.data.devLoginName);
                    deviceInfo.setDevLoginPassword(rsp.data.devLoginPassword);
                    deviceInfo.setRtspPort(rsp.data.rtspPort);
                    deviceInfo.setHttpPort(rsp.data.httpPort);
                    deviceInfo.setPort(rsp.data.port);
                    deviceInfo.setAbility(rsp.data.ability);
                    deviceInfo.setStreamInfo(rsp.data.streamInfo);

                    Logger.d(TAG, "(DeviceEncrypt)Request True, Encrypt ："
                            + deviceInfo.isEncrypt() + ", Mode : " + rsp.data.encryptMode);
                    return deviceInfo;
                } else {
                    Logger.w(TAG, "(DeviceEncrypt)Business Code : " + rsp.getApiRetCode()
                            + ", Msg ：" + rsp.getApiRetMsg()
                            + ", ！NO_Encrypt！");
                    mErrorCode = rsp.getApiRetCode();
                }
            } else {
                Logger.e(TAG, "(DeviceEncrypt)HTTP Code : " + rsp.getCode()
                        + ", Msg ：" + rsp.getDesc()
                        + ", ！NO_Encrypt！");
                mErrorCode = String.valueOf(rsp.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorCode = "-1000";
            Logger.e(TAG, " mErrorCode : -1000  getDeviceStatus  Exception  : " + e.toString());
        }
        return deviceInfo;
    }

    // 云存储回放播放地址(回放过程中播放地址有时效性)
    public String getCloudPlayAddress(String token, String deviceId, String channelId, String recordRegionId, int type) {

        String result = null;
        // Returns null on every failure, with mErrorCode holding the business code, the HTTP
        // status or "-1000". The numeric type is sent to the server as its decimal string.
        mErrorCode = "0"; // 调用之前必须初始化为0，为后续做基础

        GenerateRecordUrlById aGenerateRecordUrlById = new GenerateRecordUrlById();
        aGenerateRecordUrlById.requestData.token = token;
        aGenerateRecordUrlById.requestData.recordRegionId = recordRegionId;
        aGenerateRecordUrlById.requestData.deviceId = deviceId;
        aGenerateRecordUrlById.requestData.channelId = channelId;
        aGenerateRecordUrlById.requestData.type = String.valueOf(type);

        try {
            GenerateRecordUrlById.Response rsp =
                    (GenerateRecordUrlById.Response) LCOpenSDK_Api.request(aGenerateRecordUrlById, DMS_TIMEOUT);
            if (rsp.getCode() == HTTP_OK) {
                if (rsp.getApiRetCode().equals("0")) {
                    Logger.d(TAG, "(CloudPlayAddress)Request True : " + rsp.getApiRetCode() + ", Url ："
                            + rsp.data.url);
                    result = rsp.data.url;
                } else {
                    Logger.w(TAG, "(CloudPlayAddress)Business Code : " + rsp.getApiRetCode()
                            + ", Msg ：" + rsp.getApiRetMsg());
                    mErrorCode = rsp.getApiRetCode();
                }
            } else {
                Logger.w(TAG, "(CloudPlayAddress)HTTP Code : " + rsp.getCode()
                        + ", Msg ：" + rsp.getDesc());
                mErrorCode = String.valueOf(rsp.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorCode = "-1000";
            Logger.e(TAG, "getCloudPlayAddress  Exception  : " + e.toString());
        }
        return result;
    }

    public String getCloudRecordDomain(String token) {
        // Double-checked fetch. The unlocked test avoids locking once the domain is cached, and
        // the second test inside the lock lets threads that waited return the value the first
        // thread stored.
        if (mCloudRecordDomain.equals("")) {
            // Locks on the string object the field holds at that moment, the empty literal. Java
            // interns string literals, so until either domain is filled this method and
            // getCloudRecordEncryptDomain contend for the same lock.
            synchronized (mCloudRecordDomain) {
                if (!mCloudRecordDomain.equals("")) {
                    return mCloudRecordDomain;
                }
                QueryCloudRecordDomain cloudDomain = new QueryCloudRecordDomain();
                cloudDomain.requestData.token = token;
                try {
                    QueryCloudRecordDomain.Response rsp =
                            (QueryCloudRecordDomain.Response) LCOpenSDK_Api.request(cloudDomain,
                                    DMS_TIMEOUT);
                    if (rsp.getCode() == HTTP_OK) {
                        if (rsp.getApiRetCode().equals("0")) {

                            Logger.d(TAG, "(CloudRecordDomain)Request True : " + rsp.getApiRetCode()
                                    + ", Domain ："
                                    + rsp.data.host + ":" + rsp.data.port
                                    + ", encryptPort: " + rsp.data.encryptPort);
                            // Only a successful query is cached, as "host:port". Business or HTTP
                            // failures and exceptions return the default domain, and the next call
                            // retries.
                            mCloudRecordDomain = rsp.data.host + ":" + rsp.data.port;

                            return mCloudRecordDomain;
                        } else {
                            Logger.d(TAG, "(CloudRecordDomain)Business Code : " + rsp.getApiRetCode()
                                    + ", Msg ："
                                    + rsp.getApiRetMsg());
                            return DEFAULT_CLOUD_RECORD_DOMAIN;
                        }
                    } else {
                        Logger.d(TAG, "(CloudRecordDomain)HTTP Code : " + rsp.getCode()
                                + ", Msg ："
                                + rsp.getDesc());
                        return DEFAULT_CLOUD_RECORD_DOMAIN;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "getCloudRecordDomain" + "  Exception  : " + e.toString());
                    return DEFAULT_CLOUD_RECORD_DOMAIN;
                }
            }
        } else {
            return mCloudRecordDomain;
        }
    }

    public String getCloudRecordEncryptDomain(String token) {
        if (mCloudRecordEncryptDomain.equals("")) {
            synchronized (mCloudRecordEncryptDomain) {
                if (!mCloudRecordEncryptDomain.equals("")) {
                    return mCloudRecordEncryptDomain;
                }
                QueryCloudRecordDomain cloudDomain = new QueryCloudRecordDomain();
                cloudDomain.requestData.token = token;
                try {
                    QueryCloudRecordDomain.Response rsp =
                            (QueryCloudRecordDomain.Response) LCOpenSDK_Api.request(cloudDomain,
                                    DMS_TIMEOUT);
                    if (rsp.getCode() == HTTP_OK) {
                        if (rsp.getApiRetCode().equals("0")) {

                            Logger.d(TAG, "(CloudRecordDomain)Request True : " + rsp.getApiRetCode()
                                    + ", Domain host："
                                    + rsp.data.host
                                    + ", port:" + rsp.data.port
                                    + ", encryptPort: " + rsp.data.encryptPort
                                    + ", openapiUrl:" + rsp.data.openapiUrl);
                            mCloudRecordEncryptDomain = (rsp.data.openapiUrl.startsWith("https://") ?
                                    rsp.data.openapiUrl : ("https://" + rsp.data.host + ":" + rsp.data.encryptPort));
                            return mCloudRecordEncryptDomain;
                        } else {
                            Logger.d(TAG, "(CloudRecordDomain)Business Code : " + rsp.getApiRetCode()
                                    + ", Msg ："
                                    + rsp.getApiRetMsg());
                            return DEFAULT_CLOUD_RECORD_DOMAIN;
                        }
                    } else {
                        Logger.d(TAG, "(CloudRecordDomain)HTTP Code : " + rsp.getCode()
                                + ", Msg ："
                                + rsp.getDesc());
                        return DEFAULT_CLOUD_RECORD_DOMAIN;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "getCloudRecordEncryptDomain" + "  Exception  : " + e.toString());
                    return DEFAULT_CLOUD_RECORD_DOMAIN;
                }
            }
        } else {
            return mCloudRecordEncryptDomain;
        }
    }

    // LAN NETSDK
    public long getNetsdk(String token, String deviceId, int channel) {
        // Returns 0 when the server config is unavailable, and every caller here treats 0 as
        // failure. Otherwise it returns the LoginManager handle for the device serial, looked up
        // with a 15-second timeout.
        if (!checkServerConfig(token)) {
            return 0;
        }
        // The request JSON is formatted by hand with the serial and Type 0. The channel argument
        // is not part of it.
        String json = String.format(Locale.US, "{\"Sn\":\"%s\", \"Type\":0}", deviceId);
        int timeout = 15000; // 超时
        long userId = LoginManager.getInstance().getNetSDKHandler(json, timeout, false);
        return userId;
    }

    // P2P_direct 实时， 获取P2P url
    public String getP2PPlayAddress(String token, String deviceId, int channel, int encrypt, int subType,
                                    int protocolType, Device deviceInfo) {
        String playAddress = null;
        // Returns null whenever the config is unavailable or no local port is mapped.
        if (!checkServerConfig(token)) {
            Logger.d(TAG, " return playAddress : " + playAddress);
            return playAddress;
        }
        Logger.d(TAG, "getP2PPort deviceToString : " + deviceInfo.toString());
        int p2pPort = 0;
        LCOpenSDK_PlayWindow.ProtoType protoType = LCOpenSDK_PlayWindow.ProtoType.RTSP;

        // rtsp 端口
        int port;
        // protocolType 0 picks RTSP and the device's RTSP port, or 554 when the device reports 0.
        // Any other value picks HTTP and the device's HTTP port, or 8086.
        if (protocolType == 0) {
            port = deviceInfo.getRtspPort() == 0 ? 554 : deviceInfo.getRtspPort();
        } else {
            // http 端口
            port = deviceInfo.getHttpPort() == 0 ? 8086 : deviceInfo.getHttpPort();
        }

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Type 1 entries carry the chosen stream port and empty credentials. The Type 0
            // entries used elsewhere carry the device login and its main port.
            json.put("Sn", deviceId);
            json.put("Type", 1);
            json.put("Port", port);
            json.put("User", "");
            json.put("Pwd", "");

            jsonArray.put(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The device is registered with LoginManager before its port is requested, so the port
        // lookup can find it.
        LoginManager.getInstance().addDevices(jsonArray.toString());
        String result = json.toString();
        Logger.d(TAG, "getP2PPort json : " + result);
        int timeout = 1; // 超时  时延低，快速返回
        p2pPort = LoginManager.getInstance().getP2PPort(result, timeout);
        Logger.d(TAG, " getP2PPort  : " + p2pPort);
        // A mapped port of 0 means the lookup failed or did not finish within the short timeout,
        // and the method returns null.
        if (p2pPort != 0) {
            LCOpenSDK_PlayWindow.ProtoType protoType1 = LCOpenSDK_PlayWindow.ProtoType.RTSP;
            if (protocolType == 0) {
                // The channel is zero-based here and one-based in the URL: channel 0 becomes
                // channel=1. The encrypt value is passed through unchanged.
                playAddress = "rtsp://" + "127.0.0.1:" + p2pPort
                        + "/cam/realmonitor?channel=" + (channel + 1)
                        + "&subtype=" + subType + "&encrypt=" + encrypt;
                Logger.d(TAG, " p2purl for rtsp : " + playAddress);
            } else {
                // The HTTP form has no scheme. encrypt 1 becomes &encrypt=2, 3 stays &encrypt=3,
                // and any other value adds no encrypt parameter.
                playAddress = "127.0.0.1:" + p2pPort
                        + "/live/realmonitor.xav?channel=" + (channel + 1) + "&subtype="
                        + subType;
                if (encrypt == 1) {
                    playAddress += "&encrypt=2";
                } else if (encrypt == 3) {
                    playAddress += "&encrypt=3";
                }
                Logger.d(TAG, " p2purl for http : " + playAddress);
            }
        }
        Logger.d(TAG, " return playAddress : " + playAddress);
        return playAddress;
    }

    // P2P_direct easy4ip   streamendpoint
    public String getEasy4ipP2pPlayAddress(String token, String deviceId, int channel, long startTime, long endTime, Device deviceInfo) {
        if (!checkServerConfig(token)) {
            return null;
        }
        int p2pPort = 0;

        // Port priority is the device's main port, then its stream port, then 37777 when both are
        // 0.
        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int timeout = 15000; // 超时
        // Unlike the live P2P variants, this one does not call addDevices before the port lookup.
        // It relies on the device already being known to LoginManager.
        p2pPort = LoginManager.getInstance().getP2PPort(json.toString(), timeout);
        if (p2pPort != 0) {
            // Start and end milliseconds are rendered in the default time zone as
            // year_month_day_hour_minute_second, with underscores between the fields.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            // The device login name and password go into the URL's user-info part before the
            // loopback host, so the URL itself carries the credentials.
            String playAddress = "rtsp://" + deviceInfo.getDevLoginName() + ":" + deviceInfo.getDevLoginPassword()
                    + "@" + "127.0.0.1:" + p2pPort
                    + "/cam/playback?channel=" + (channel + 1)
                    + "&starttime=" + sdf.format(new Date(startTime)) + "&endtime="
                    + sdf.format(new Date(endTime)) + (deviceInfo.isEncrypt() ? "&encrypt=1" : "");
            return playAddress;
        }
        return null;
    }

    /**
     * Playback counterpart of the live P2P address. It uses the same port choice, Type 1
     * registration and 1-unit lookup timeout, and adds a start and end time range.
     */
    public String getP2PPlayAddress(String token, String deviceId, int channel, boolean encrypt, long startTime,
                                    long endTime, int protocolType, Device deviceInfo) {

        if (!checkServerConfig(token)) {
            return null;
        }

        int p2pPort = 0;
        LCOpenSDK_PlayWindow.ProtoType protoType = LCOpenSDK_PlayWindow.ProtoType.RTSP;

        // rtsp 端口
        int port;
        if (protocolType == 0) {
            port = deviceInfo.getRtspPort() == 0 ? 554 : deviceInfo.getRtspPort();
        } else {
            // http 端口
            port = deviceInfo.getHttpPort() == 0 ? 8086 : deviceInfo.getHttpPort();
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 1);
            json.put("Port", port);
            json.put("User", "");
            json.put("Pwd", "");

            jsonArray.put(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().addDevices(jsonArray.toString());
        Logger.d(TAG, " getPortJson : " + json.toString());
        int timeout = 1;
        p2pPort = LoginManager.getInstance().getP2PPort(json.toString(), timeout);
        if (p2pPort != 0) {
            String playAddress;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            // For RTSP, a true encrypt flag adds &encrypt=1. For the scheme-less HTTP form it adds
            // &encrypt=2.
            if (protocolType == 0) {
                playAddress = "rtsp://" + "127.0.0.1:" + p2pPort
                        + "/cam/playback?channel=" + (channel + 1) + "&starttime="
                        + sdf.format(new Date(startTime)) + "&endtime="
                        + sdf.format(new Date(endTime))
                        + (encrypt ? "&encrypt=1" : "");
                Logger.d(TAG, " p2purl for rtsp playback : " + playAddress);
            } else {
                playAddress = "127.0.0.1:" + p2pPort
                        + "/vod/playback.xav?channel=" + (channel + 1) + "&starttime="
                        + sdf.format(new Date(startTime)) + "&endtime="
                        + sdf.format(new Date(endTime))
                        + (encrypt ? "&encrypt=2" : "");
                Logger.d(TAG, " p2purl for http playback : " + playAddress);
            }
            return playAddress;
        } else {
            return null;
        }
    }

    // P2P_direct 本地存储回看， 获取P2P url
    public String getP2PPlayAddress(String token, String deviceId, int encrypt, String recordFile, int protocolType, Device deviceInfo) {
        // Plays one stored file. It follows the same registration as the other Type 1 lookups but
        // waits 5,000 for the port.
        if (!checkServerConfig(token)) {
            return null;
        }

        int p2pPort = 0;

        LCOpenSDK_PlayWindow.ProtoType protoType = LCOpenSDK_PlayWindow.ProtoType.RTSP;
        // rtsp 端口
        int port;
        if (protocolType == 0) {
            port = deviceInfo.getRtspPort() == 0 ? 554 : deviceInfo.getRtspPort();
        } else {
            // http 端口
            port = deviceInfo.getHttpPort() == 0 ? 8086 : deviceInfo.getHttpPort();
        }

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 1);
            json.put("Port", port);
            json.put("User", "");
            json.put("Pwd", "");

            jsonArray.put(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().addDevices(jsonArray.toString());
        Logger.d(TAG, "getP2pPort" + json.toString());
        int timeout = 5000; // 超时
        p2pPort = LoginManager.getInstance().getP2PPort(json.toString(), timeout);

        if (p2pPort != 0) {
            String recordFileUrl;
            // RTSP joins the file path to the mapped port and appends &encrypt with the raw
            // encrypt value.
            if (protocolType == 0) {
                // rtsp 加密
                recordFileUrl = "rtsp://127.0.0.1:" + p2pPort + "/" + recordFile
                        + "&encrypt=" + encrypt;
                Logger.d(TAG, " local playback p2purl for rtsp : " + recordFileUrl);

            } else {
                // For HTTP, encrypt 1 adds ?&encrypt=2, 3 adds ?&encrypt=3, and other values leave
                // the path bare.
                recordFileUrl = "127.0.0.1:" + p2pPort + "/vod/playback.xav/" + recordFile;

                if (encrypt == 1) {
                    recordFileUrl += "?&encrypt=2";
                } else if (encrypt == 3) {
                    recordFileUrl += "?&encrypt=3";
                }
                Logger.d(TAG, " local playback p2purl for http : " + recordFileUrl);

            }
            return recordFileUrl;
        } else {
            return null;
        }
    }

    // P2P_direct easy4ip
    public String getEasy4ipP2PPlayAddress(String token, String deviceId, int channel, int subType, Device deviceInfo) {
        if (!checkServerConfig(token)) {
            return null;
        }

        int p2pPort = 0;

        // Same port fallback as the other Type 0 lookups: main port, then stream port, then 37777.
        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());

            jsonArray.put(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This live variant registers the device before looking up the port, which its playback
        // sibling does not.
        LoginManager.getInstance().addDevices(jsonArray.toString());
        int timeout = 15000;
        p2pPort = LoginManager.getInstance().getP2PPort(json.toString(), timeout);
        Logger.d(TAG, "easy4ip getPort sn: " + deviceId + ", port: " + port);
        if (p2pPort != 0) {
            // Builds a credentialed RTSP live URL with the channel shifted to one-based.
            // &encrypt=1 is added only when getDeviceStatus marked the device as encrypted.
            String playAddress = "rtsp://" + deviceInfo.getDevLoginName() + ":"
                    + deviceInfo.getDevLoginPassword() + "@" + "127.0.0.1:" + p2pPort
                    + "/cam/realmonitor?channel=" + (channel + 1)
                    + "&subtype=" + subType + (deviceInfo.isEncrypt() ? "&encrypt=1" : "");
            Logger.d(TAG, " easy4ip realplay port : " + p2pPort);
            return playAddress;
        }
        Logger.d(TAG, " easy4ip getPort result : " + p2pPort);
        return null;
    }

    // P2P_direct easy4ip，通道1主码流
    public String getEasy4ipP2PPlayAddress(String token, String deviceId, Device deviceInfo) {
        if (!checkServerConfig(token)) {
            return null;
        }

        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;

        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int timeout = 15000; // 超时
        int p2pPort = LoginManager.getInstance().getP2PPort(json.toString(), timeout);
        if (p2pPort != 0) {
            // The channel and subtype are fixed in the path. The only inputs that vary are the
            // mapped port, the device credentials and its encrypt flag.
            return "rtsp://" + deviceInfo.getDevLoginName() + ":"
                    + deviceInfo.getDevLoginPassword() + "@" + "127.0.0.1:" + p2pPort
                    + "/cam/realmonitor?channel=1&subtype=0" + (deviceInfo.isEncrypt() ? "&encrypt=1" : "");
        }
        return null;
    }


    // 转发多协议rtsp/hls/flv rtmp, P2P rtsp, stream endpoint
    public String getPlayAddress(String appendUrl, String token, String deviceId) {
        Logger.d(TAG, "getPlayAddress appendUrl= " + appendUrl);
        // Returns the relay URL from the server, or null. On failure mErrorCode says why.
        mErrorCode = "0"; // 调用之前必须初始化为0，为后续做基础
        String result = null;
        TransferStream transferStream = new TransferStream();

        transferStream.requestData.token = token;
        transferStream.requestData.appendUrl = appendUrl;
        transferStream.requestData.deviceId = deviceId;
        try {
            TransferStream.Response rsp =
                    (TransferStream.Response) LCOpenSDK_Api.request(transferStream, DMS_TIMEOUT);
            if (rsp.getCode() == HTTP_OK) {
                if (rsp.getApiRetCode().equals("0")) {
                    Logger.d(TAG, "(PlayAddress)Request True : " + rsp.getApiRetCode() + ", Url ："
                            + rsp.data.url);
                    result = rsp.data.url;

                } else {
                    Logger.w(TAG, "(PlayAddress)Business Code : " + rsp.getApiRetCode()
                            + ", Msg ："
                            + rsp.getApiRetMsg());
                    mErrorCode = rsp.getApiRetCode();
                }
            } else {
                Logger.w(TAG, "(PlayAddress)HTTP Code : " + rsp.getCode()
                        + ", Msg ："
                        + rsp.getDesc());
                mErrorCode = String.valueOf(rsp.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorCode = "-1000";
            Logger.e(TAG, " mErrorCode : -1000  getPlayAddress  Exception  : " + e.toString());
        }
        Logger.d(TAG, " MTS_Url :  :  " + result);
        return result;
    }

    // 获取优化rtsp url 实时预览, rtsp_optimize
    public String getRtspUrl(DeviceInfo.ResponseData.StreamInfo streamInfo, String deviceId, ServerParameter aSP) {
        mErrorCode = "0"; // 调用之前必须初始化为0，为后续做基础
        String result = null;
        GetRtspUrl getRtspUrl = new GetRtspUrl();


        // Every StreamInfo field is copied before the try block. A null streamInfo therefore
        // throws out of the method instead of being turned into "-1000".
        getRtspUrl.requestData.rtspToken = streamInfo.rtspToken;
        getRtspUrl.requestData.deviceId = deviceId;
        getRtspUrl.requestData.channelId = streamInfo.channelId;
        getRtspUrl.requestData.requestType = streamInfo.requestType;
        getRtspUrl.requestData.streamId = streamInfo.streamId;
        getRtspUrl.requestData.startTime = streamInfo.startTime;
        getRtspUrl.requestData.endTime = streamInfo.endTime;
        getRtspUrl.requestData.recordId = streamInfo.recordId;
        getRtspUrl.requestData.encrypt = streamInfo.encrypt;
        getRtspUrl.requestData.type = streamInfo.type;
        getRtspUrl.requestData.ownerType = streamInfo.ownerType;
        getRtspUrl.requestData.deviceType = streamInfo.deviceType;
        getRtspUrl.requestData.owner = streamInfo.owner;
        getRtspUrl.requestData.timeLimit = streamInfo.timeLimit;
        getRtspUrl.requestData.videoLimit = streamInfo.videoLimit;
        getRtspUrl.requestData.duration = streamInfo.duration;
        getRtspUrl.requestData.assistStream = streamInfo.assistStream;
        getRtspUrl.requestData.skipAuth=streamInfo.skipAuth;

        try {
            GetRtspUrl.Response rsp =
                    (GetRtspUrl.Response) LCOpenSDK_Api.request(getRtspUrl, DMS_TIMEOUT, aSP);
            if (rsp.getCode() == HTTP_OK) {
                if (rsp.getApiRetCode().equals("0")) {
                    Logger.d(TAG, "(getRtspUrl)Request True : " + rsp.getApiRetCode()
                            + ", url = " + rsp.data.url);
                    result = rsp.data.url;
                } else {
                    Logger.w(TAG, "(getRtspUrl)Business Code : " + rsp.getApiRetCode()
                            + ", Msg ："+ rsp.getApiRetMsg());
                    mErrorCode = rsp.getApiRetCode();
                }
            } else {
                Logger.w(TAG, "(PlayAddress)HTTP Code : " + rsp.getCode()
                        + ", Msg ："
                        + rsp.getDesc());
                mErrorCode = String.valueOf(rsp.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorCode = "-1000";
            Logger.d(TAG, " mErrorCode : -1000  getPlayAddress  Exception  : " + e.toString());
        }
        Logger.d(TAG, " Optimize_Url :  :  " + result);
        return result;
    }


    // LAN NetSDK控制PTZ
    public boolean controlPTZ(String token, String deviceId, String channelId, PTZInfo ptzInfo) {

        // The device lookup runs first, but its mErrorCode is not checked. A failed lookup goes on
        // with the default Device it returned.
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if (!checkServerConfig(token)) {
            Logger.e("controlPTZ", "checkServerConfig failed");
            return false;
        }
        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int timeout = 15000; // 超时

        // The port mapping must succeed before getNetsdk is called. getNetsdk calls
        // checkServerConfig again, which is answered from the cache when within the hour.
        if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
            Logger.e("controlPTZ", "getP2PPort failed");
            return false;
        }

        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            Logger.e("controlPTZ", "getNetsdk failed");
            return false;
        }
        // SDKPTZControl
        boolean ret = INetSDK.SDKPTZControl(
                loginHandle,
                Integer.parseInt(channelId),
                ptzInfo.cmd,
                Integer.valueOf(ptzInfo.param1).byteValue(),
                Integer.valueOf(ptzInfo.param2).byteValue(),
                Integer.valueOf(ptzInfo.param3).byteValue(), false);
        // Sends the PTZ command with false, waits ptzInfo.duration ms, then sends the same command
        // with true. Each parameter is reduced to its low 8 bits: 300 becomes byte 44. A
        // non-numeric channelId throws NumberFormatException, which is not caught.
        if (!ret) {
            Logger.e("controlPTZ", "First SDKPTZControl failed");
            return false;
        }

        try {
            // A negative duration makes Thread.sleep throw IllegalArgumentException, which is not
            // caught here.
            Thread.sleep(ptzInfo.duration);
            ret = INetSDK.SDKPTZControl(
                    loginHandle,
                    Integer.parseInt(channelId),
                    ptzInfo.cmd,
                    Integer.valueOf(ptzInfo.param1).byteValue(),
                    Integer.valueOf(ptzInfo.param2).byteValue(),
                    Integer.valueOf(ptzInfo.param3).byteValue(), true);
            if (!ret) {
                Logger.e("controlPTZ", "Second SDKPTZControl failed");
                return false;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.e(TAG, "controlPTZ  Exception  : " + e.toString());
        }
        return ret;
    }



    private String convertNetsdkErrNo() {
        // Formats the last INetSDK error as "NT" plus at least five zero-padded digits: error 7
        // becomes "NT00007".
        return String.format(Locale.US,"NT%05d",INetSDK.GetLastError());
    }

    // 登录错误码偏移 20000 后转成 NT 错误码
    private String generateLoginErrNo(String devId) {
        // Login errors are shifted up by 20,000 so they do not overlap INetSDK codes: login error
        // 3 becomes "NT20003".
        return String.format(Locale.US,"NT%05d",LoginManager.getInstance().getErrNo(devId) + 20000);
    }

    public BaseResponse controlPTZ(ControlPTZ controlPTZ, PTZInfo ptzInfo) {
        // Every outcome returns this response with HTTP 200 and "success". The real result is only
        // in the body's code: a device lookup code, "-1", an NT code, or "0".
        BaseResponse rsp = new ControlPTZ.Response();
        String token = controlPTZ.data.token;
        String deviceId = controlPTZ.data.deviceId;
        String channelId = controlPTZ.data.channelId;
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        // A failed device lookup is reported with the code getDeviceStatus stored.
        if (mErrorCode != "0") {
            Logger.d("controlPTZ", "getDeviceStatus failed");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getDeviceStatus failed", mErrorCode);
        }
        else if (!checkServerConfig(token)) {
            Logger.d("controlPTZ", "checkServerConfig failed");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "checkServerConfig failed", "-1");
        }
        else {
            int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                    .getStreamPort() : 37777;
            JSONObject json = new JSONObject();
            try {
                json.put("Sn", deviceId);
                json.put("Type", 0);
                json.put("Port", port);
                json.put("User", deviceInfo.getDevLoginName());
                json.put("Pwd", deviceInfo.getDevLoginPassword());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int timeout = 15000; // 超时
            if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
                String errCode = generateLoginErrNo(deviceId);
                Logger.d("controlPTZ", "getP2PPort failed," + errCode);
                setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getP2PPort failed", errCode);
            } else {
                // 网络初始化
                long loginHandle = getNetsdk(token, deviceId, 0);
                if (loginHandle == 0) {
                    String errCode = generateLoginErrNo(deviceId);
                    Logger.d("controlPTZ", "getNetsdk failed," + errCode);
                    setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getNetsdk failed", errCode);
                } else {
                    // SDKPTZControl
                    boolean ret = INetSDK.SDKPTZControl(
                            loginHandle,
                            Integer.parseInt(channelId),
                            ptzInfo.cmd,
                            Integer.valueOf(ptzInfo.param1).byteValue(),
                            Integer.valueOf(ptzInfo.param2).byteValue(),
                            Integer.valueOf(ptzInfo.param3).byteValue(), false);
                    if (!ret) {
                        String errCode = convertNetsdkErrNo();
                        Logger.d("controlPTZ", "First SDKPTZControl failed");
                        setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "First SDKPTZControl failed", errCode);
                    } else {
                        try {
                            // Integer.MAX_VALUE is treated as no set duration and replaced by
                            // 10,000 ms. The value is written back into ptzInfo, so the caller's
                            // object changes.
                            ptzInfo.duration = ptzInfo.duration==Integer.MAX_VALUE ? 10000: ptzInfo.duration;
                            Thread.sleep(ptzInfo.duration);
                            ret = INetSDK.SDKPTZControl(
                                    loginHandle,
                                    Integer.parseInt(channelId),
                                    ptzInfo.cmd,
                                    Integer.valueOf(ptzInfo.param1).byteValue(),
                                    Integer.valueOf(ptzInfo.param2).byteValue(),
                                    Integer.valueOf(ptzInfo.param3).byteValue(), true);
                            if (!ret) {
                                String errCode = convertNetsdkErrNo();
                                Logger.d("controlPTZ", "Second SDKPTZControl failed");
                                setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "Second SDKPTZControl failed", errCode);
                                // A failed second command returns at once with the INetSDK error
                                // code.
                                return rsp;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Reached after the second command succeeds, and also after an interrupted
                        // wait. Both report code "0".
                        setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "QueryRecordFile failed", "0");
                    }
                }
            }
        }

        return rsp;
    }

    /**
     * 内部函数，config cms or cs 返回值
     * @param rsp 返回对象
     * @param HttpCode http code
     * @param HttpInfo 请求 对应statuscode 表述
     * @param ErrMsg 错误描述
     * @param ErrCode 错误码
     */

    private void setResponseInfo(BaseResponse rsp, int HttpCode, String HttpInfo, String ErrMsg, String ErrCode) {
        // The body follows the shape {"result":{"msg":...,"code":...}}, with the values joined in
        // as they are. Both the msg and the code are JSON strings.
        String httpBody = "{\"result\":{\"msg\":" + "\"" + ErrMsg + "\"" + ",\"code\":" + "\"" + ErrCode + "\"}}";
        rsp.setBody(httpBody);
        rsp.setCode(HttpCode);
        rsp.setDesc(HttpInfo);
        // parse(0) runs last, so it sees the body, code and description already set.
        rsp.parse(0);
    }

    // 设备修改密码，LAN
    public BaseResponse modifyDevicePassword(ModifyDevicePwd modifyDevicePwd, int id) {
        String token = modifyDevicePwd.data.token;
        String deviceId = modifyDevicePwd.data.deviceId;
        String oldPwd = modifyDevicePwd.data.oldPwd;
        String newPwd = modifyDevicePwd.data.newPwd;
        BaseResponse rsp = new ModifyDevicePwd.Response();
        // Uses the same gating order as the other LAN operations. Every branch sets the body and
        // code 200, and the shared setDesc and parse at the end complete each one.
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if (mErrorCode != "0") {
            Logger.d("modifyDeviceAlarmStatus", "getDeviceStatus failed");
            rsp.setBody("{\"result\":{\"msg\":" + "\"" + "getDeviceStatus failed" + "\"" + ",\"code\":" + "\""
                    + mErrorCode + "\"}}");//返回错误码
            rsp.setCode(HTTP_OK);
        } else {
            if (!checkServerConfig(token)) {
                Logger.d("modifyDevicePassword", "checkServerConfig failed");
                rsp.setBody("{\"result\":{\"msg\":" + "\"" + "checkServerConfig failed" + "\"" + ",\"code\":\"-1\"}}");
                rsp.setCode(HTTP_OK);
            } else {
                int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                        .getStreamPort() : 37777;
                JSONObject json = new JSONObject();
                try {
                    json.put("Sn", deviceId);
                    json.put("Type", 0);
                    json.put("Port", port);
                    json.put("User", deviceInfo.getDevLoginName());
                    json.put("Pwd", deviceInfo.getDevLoginPassword());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int timeout = 15000; // 超时
                if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
                    String errCode = generateLoginErrNo(deviceId);
                    Logger.d("modifyDevicePassword", "getP2PPort failed");
                    rsp.setBody("{\"result\":{\"msg\":" + "\"" + "getP2PPort failed" + "\"" + ",\"code\":" + "\"" + errCode + "\"}}");   //返回错误码
                    rsp.setCode(HTTP_OK);
                } else {

                    // 网络初始化
                    long loginHandle = getNetsdk(token, deviceId, 0);
                    if (loginHandle == 0) {
                        String errCode = generateLoginErrNo(deviceId);
                        Logger.d("modifyDevicePassword", "getNetsdk failed");
                        rsp.setBody("{\"result\":{\"msg\":" + "\"" + "getNetsdk failed" + "\"" + ",\"code\":" + "\"" + errCode + "\"}}");   //返回错误码
                        rsp.setCode(HTTP_OK);
                    } else {
                        USER_INFO_NEW userNew = new USER_INFO_NEW();
                        USER_INFO_NEW userOld = new USER_INFO_NEW();
                        // Both the new and the old account are the fixed name "admin". The old
                        // password given to the device is the one getDeviceStatus returned.
                        char[] newName_c = "admin".toCharArray();
                        char[] newPwd_c = newPwd.toCharArray();
                        char[] oldName_c = "admin".toCharArray();
                        char[] oldPwd_c = deviceInfo.devLoginPassword.toCharArray();
                        // Each source array is copied into a fixed USER_INFO_NEW buffer. A name or
                        // password longer than the buffer throws ArrayIndexOutOfBoundsException,
                        // and nothing here catches it.
                        System.arraycopy(newName_c, 0, userNew.name, 0, newName_c.length);
                        System.arraycopy(newPwd_c, 0, userNew.passWord, 0, newPwd_c.length);
                        System.arraycopy(oldName_c, 0, userOld.name, 0, oldName_c.length);
                        System.arraycopy(oldPwd_c, 0, userOld.passWord, 0, oldPwd_c.length);
                        // The operation code is 6 and the timeout is 5,000 ms. A false result is
                        // reported with the INetSDK last-error code.
                        boolean result = INetSDK.OperateUserInfoNew(loginHandle, 6, userNew, userOld, 5000);
                        if (!result) {
                            String errCode = convertNetsdkErrNo();
                            Logger.d("modifyDevicePassword", "OperateUserInfoNew failed");
                            rsp.setBody("{\"result\":{\"msg\":" + "\"" + "OperateUserInfoNew failed" + "\"" + ",\"code\":" + "\"" + errCode + "\"}}");   //返回错误码
                        } else {
                            rsp.setBody("{\"result\":{\"msg\":" + "\"" + "success" + "\"" + ",\"code\":" + "\"0\"}}");
                        }
                        rsp.setCode(HTTP_OK);
                    }
                }
            }
        }
        // Runs for every branch above, so each response reports "success" as its description and
        // is parsed once.
        rsp.setDesc("success");
        rsp.parse(0);
        return rsp;
    }

    // 设备开启关闭告警，LAN
    public BaseResponse modifyDeviceAlarmStatus(ModifyDeviceAlarmStatus modifyDeviceAlarmStatus, Boolean isSubscribe,
                                                int timeout) {
        String token = modifyDeviceAlarmStatus.data.token;
        String deviceId = modifyDeviceAlarmStatus.data.deviceId;
        String channelId = modifyDeviceAlarmStatus.data.channelId;
        BaseResponse rsp = new ModifyDeviceAlarmStatus.Response();
        // The alarm servers are fetched first. getDeviceStatus resets mErrorCode to "0" right
        // after, so a failure here does not stop the request; subscribe simply gets the list as it
        // is, even if empty.
        List<AlarmServerConfig> list = getAlarmServerConfig(token);
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if (mErrorCode != "0") {
            Logger.d("modifyDeviceAlarmStatus", "getDeviceStatus failed");
            rsp.setBody("{\"result\":{\"msg\":" + "\"" + "getDeviceStatus failed" + "\"" + ",\"code\":"+ "\""
                    + mErrorCode + "\"}}");   //返回错误码
            rsp.setCode(HTTP_OK);
        }
        else if (!checkServerConfig(token)) {
            Logger.e("modifyDeviceAlarmStatus", "checkServerConfig failed");
            rsp.setBody("{\"result\":{\"msg\":" + "\"" + "checkServerConfig failed" + "\"" + ",\"code\":\"-1\"}}");   //返回错误码
            rsp.setCode(HTTP_OK);
        }
        else {
            int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                    .getStreamPort() : 37777;
            JSONObject json = new JSONObject();
            try {
                json.put("Sn", deviceId);
                json.put("Type", 0);
                json.put("Port", port);
                json.put("User", deviceInfo.getDevLoginName());
                json.put("Pwd", deviceInfo.getDevLoginPassword());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int p2pTimeout = 15000; // 超时
            if (LoginManager.getInstance().getP2PPort(json.toString(), p2pTimeout) == 0) {
                String errCode = generateLoginErrNo(deviceId);
                Logger.e("modifyDeviceAlarmStatus", "getP2PPort failed");
                rsp.setBody("{\"result\":{\"msg\":" + "\"" + "getP2PPort failed" + "\"" + ",\"code\":" + "\"" + errCode + "\"}}");   //返回错误码
                rsp.setCode(HTTP_OK);
            } else {
                // 网络初始化
                long loginHandle = getNetsdk(token, deviceId, 0);
                if (loginHandle == 0) {
                    String errCode = generateLoginErrNo(deviceId);
                    Logger.e("modifyDeviceAlarmStatus", "getNetsdk failed");
                    rsp.setBody("{\"result\":{\"msg\":" + "\"" + "getNetsdk failed" + "\"" + ",\"code\":" + "\"" + errCode + "\"}}");   //返回错误码
                    rsp.setCode(HTTP_OK);
                } else {
                    AlarmSubscriber subscriber = new AlarmSubscriber(loginHandle);
                    // The key is the MD5 of the upper-cased device serial. It stays null if MD5 is
                    // unavailable.
                    String md5 = null;
                    try {
                        md5 = MD5Utils.getMD5(deviceId.toUpperCase());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    boolean result;
                    //订阅报警
                    HashMap<String, LinkedList<Integer>> channelMap = new HashMap<String, LinkedList<Integer>>();
                    channelMap.clear();
                    // Three event types share one channel map. AlarmIPC, VideoMotion and
                    // AlarmLocal each get their own list.
                    LinkedList<Integer> alarmIpcChannels = new LinkedList<Integer>();
                    LinkedList<Integer> videoMotionChannels = new LinkedList<Integer>();
                    LinkedList<Integer> alarmLocalChannels = new LinkedList<Integer>();
                    // 只订阅通道 0
                    for (int i = 0; i < 1; i++) {
                        alarmIpcChannels.add(i);
                        videoMotionChannels.add(i);
                        alarmLocalChannels.add(i);
                    }
                    channelMap.put("AlarmIPC", alarmIpcChannels);
                    channelMap.put("VideoMotion", videoMotionChannels);
                    channelMap.put("AlarmLocal", alarmLocalChannels);

                    // Subscribing and unsubscribing both go through subscribe, with isSubscribe
                    // telling it which. The device serial is passed twice, and the method's
                    // timeout and channelId arguments are not used.
                    result = subscriber.subscribe(list, isSubscribe, deviceInfo.devLoginName, md5, DEVICE_ALARM_PERIOD, channelMap, deviceId, deviceId);
                    if (!result) {
                        // The failure code comes from INetSDK's last error. The message text
                        // depends on the direction of the request.
                        String errCode = convertNetsdkErrNo();
                        if (isSubscribe) {
                            rsp.setBody("{\"result\":{\"msg\":\"" + "subscribeDeviceAlarm failed" + "\",\"code\":\"" + errCode + "\"}}");
                            Logger.e("LCOpenSDK-RunnableRest", "subscribeDeviceAlarm failed");
                        } else {
                            rsp.setBody("{\"result\":{\"msg\":\"" + "unSubscribeDeviceAlarm failed" + "\",\"code\":\"" + errCode + "\"}}");
                            Logger.e("LCOpenSDK-RunnableRest", "unSubscribeDeviceAlarm failed");
                        }
                        rsp.setCode(HTTP_OK);
                    }
                    else {
                        rsp.setBody("{\"result\":{\"msg\":" + "\"" + "success" + "\"" + ",\"code\":\"0\"}}");
                        rsp.setCode(HTTP_OK);
                    }

                }
            }
        }

        rsp.setDesc("success");
        rsp.parse(0);
        return rsp;
    }

    // 设备开启关闭告警，LAN
    public boolean modifyDeviceAlarmStatus(String token, String deviceId, String channelId, Boolean isSubscribe,
                                           int timeout) {
        // Boolean version of the alarm toggle. Any failure returns false and is only logged, and
        // mErrorCode from the device lookup is not checked.
        List<AlarmServerConfig> list = getAlarmServerConfig(token);
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if (!checkServerConfig(token)) {
            Logger.d("modifyDeviceAlarmStatus", "checkServerConfig failed");
            return false;
        }
        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int p2pTimeout = 15000; // 超时
        if (LoginManager.getInstance().getP2PPort(json.toString(), p2pTimeout) == 0) {
            Logger.d("modifyDeviceAlarmStatus", "getP2PPort failed");
            return false;
        }
        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            Logger.d("modifyDeviceAlarmStatus", "getNetsdk failed");
            return false;
        }
        AlarmSubscriber subscriber = new AlarmSubscriber(loginHandle);
        String md5;
        try {
            md5 = MD5Utils.getMD5(deviceId.toUpperCase());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = null;
        }
        // Subscribing uses subscribe with the same channel 0 map as the BaseResponse version.
        // Unsubscribing calls unsubscribe with just the MD5 key.
        if (isSubscribe) {
            //订阅报警
            HashMap<String, LinkedList<Integer>> channelMap = new HashMap<String, LinkedList<Integer>>();
            channelMap.clear();
            LinkedList<Integer> alarmIpcChannels = new LinkedList<Integer>();
            LinkedList<Integer> videoMotionChannels = new LinkedList<Integer>();
            LinkedList<Integer> alarmLocalChannels = new LinkedList<Integer>();
            // 只订阅通道 0
            for (int i = 0; i < 1; i++) {
                alarmIpcChannels.add(i);
                videoMotionChannels.add(i);
                alarmLocalChannels.add(i);
            }
            channelMap.put("AlarmIPC", alarmIpcChannels);
            channelMap.put("VideoMotion", videoMotionChannels);
            channelMap.put("AlarmLocal", alarmLocalChannels);
            if (!subscriber.subscribe(list, isSubscribe, deviceInfo.devLoginName, md5, DEVICE_ALARM_PERIOD, channelMap, deviceId, deviceId)) {
                Logger.d(TAG, "subscribeDeviceAlarm failed");
                return false;
            }
            return true;
        }
        if (!subscriber.unsubscribe(md5)) {
            Logger.d(TAG, "unSubscribeDeviceAlarm failed");
            return false;
        }
        return true;
    }

    // 设备升级，LAN
    public String upgradeDevice(String token, String deviceId, String url, int timeout) {
        // The device credentials for the upgrade come from this lookup. A failed lookup goes on
        // with the default Device.
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if (!checkServerConfig(token)) {
            Logger.e("modifyDevicePassword", "checkServerConfig failed");
            return "";
        }
        // 获取设备 9990 端口的本地映射端口
        int getPort = LoginManager.getInstance().getUpgradePort(deviceId, 9990, 15000);
        if (getPort != 0) {
            String address = "127.0.0.1";
            // Connects to the device through the loopback mapping and returns whatever
            // ClientInterface.upgrade returns. The url argument is not part of this call.
            return ClientInterface.upgrade(address, getPort, false, deviceId, deviceInfo.devLoginName, deviceInfo.devLoginPassword);
        } else {
            Logger.e("upgradeDevice", "getP2PPort failed");
            return "";
        }
    }

    // 设备修改密码，LAN
    public boolean modifyDevicePassword(String token, String deviceId, String oldPwd, String newPwd, int id) {
        // Boolean version of the password change. It uses the same "admin" accounts and stored old
        // password, and the failure code is only logged.
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if (!checkServerConfig(token)) {
            Logger.e("modifyDevicePassword", "checkServerConfig failed");
            return false;
        }
        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int timeout = 15000; // 超时
        if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
            Logger.d("modifyDevicePassword", "getP2PPort failed");
            return false;
        }
        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            Logger.e("modifyDevicePassword", "getNetsdk failed");
            return false;
        }
        USER_INFO_NEW userNew = new USER_INFO_NEW();
        USER_INFO_NEW userOld = new USER_INFO_NEW();
        char[] newName_c = "admin".toCharArray();
        char[] newPwd_c = newPwd.toCharArray();
        char[] oldName_c = "admin".toCharArray();
        char[] oldPwd_c = deviceInfo.devLoginPassword.toCharArray();
        System.arraycopy(newName_c, 0, userNew.name, 0, newName_c.length);
        System.arraycopy(newPwd_c, 0, userNew.passWord, 0, newPwd_c.length);
        System.arraycopy(oldName_c, 0, userOld.name, 0, oldName_c.length);
        System.arraycopy(oldPwd_c, 0, userOld.passWord, 0, oldPwd_c.length);
        boolean result = INetSDK.OperateUserInfoNew(loginHandle, 6, userNew, userOld, 5000);
        if (!result) {
            Logger.e("modifyDevicePassword", "OperateUserInfoNew failed," + INetSDK.GetLastError());
        }
        return result;
    }

    //纯粹的字段转换
    public NET_TIME strToNetTime(String time) {
        // Reads fixed positions, so the input must follow the yyyy-MM-dd HH:mm:ss layout, 19
        // characters long. The separator characters are not checked. A shorter string throws
        // StringIndexOutOfBoundsException and a non-digit field throws NumberFormatException.
        NET_TIME netTime = new NET_TIME();
        netTime.dwYear = Integer.valueOf(time.substring(0, 4));
        netTime.dwMonth = Integer.valueOf(time.substring(5, 7));
        netTime.dwDay = Integer.valueOf(time.substring(8, 10));
        netTime.dwHour = Integer.valueOf(time.substring(11, 13));
        netTime.dwMinute = Integer.valueOf(time.substring(14, 16));
        netTime.dwSecond = Integer.valueOf(time.substring(17, 19));
        return netTime;
    }

    //查询本地录像数量，失败返回 -1
    public int queryLocalRecordNum(String token, String deviceId, String channelId, String beginTime, String endTime,
                                   int recordType) {
        BaseResponse rsp = new QueryCloudPlanRecordNum.Response();
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        // Returns -1 on any failure. Otherwise it returns the running total of distinct files
        // across batches.
        int totalCount = 0;
        // This stops early with -1 when getDeviceStatus failed.
        if (mErrorCode != "0") {
            rsp.setBody("{\"result\":{\"msg\":\"failure\",\"code\":\"" + mErrorCode + "\"}}");
            rsp.setCode(HTTP_OK);
            rsp.setDesc("success");
            rsp.parse(0);
            return -1;
        }

        if (!checkServerConfig(token)) {
            Logger.d("queryLocalRecordNum", "checkServerConfig failed");
            return -1;
        }

        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int timeout = 15000; // 超时

        if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
            LoginManager.getInstance().getErrNo(deviceId);
            Logger.d("queryLocalRecordNum", "getP2PPort failed");
            return -1;
        }

        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            LoginManager.getInstance().getErrNo(deviceId);
            Logger.d("queryLocalRecordNum", "getNetsdk failed");
            return -1;
        }

        // 单次最多查询 MAX_RECORDFILE_NUM 个录像文件
        NET_RECORDFILE_INFO[] infoA = new NET_RECORDFILE_INFO[MAX_RECORDFILE_NUM];
        for (int cnt = 0; cnt < MAX_RECORDFILE_NUM; cnt++) {
            infoA[cnt] = new NET_RECORDFILE_INFO();
        }
        NET_TIME beginnetTime = strToNetTime(beginTime);
        NET_TIME endnetTime = strToNetTime(endTime);
        // count starts at -1 and is passed to the native query as the file count.
        Integer count = -1;
        // Queries in batches of up to MAX_RECORDFILE_NUM. Each later batch starts at the end time
        // of the previous batch's last file, so that file shows up again and is subtracted once.
        // Example: batches of 200 and 50 give 200, then 199, then 249 distinct files.
        while (INetSDK.QueryRecordFile(
                loginHandle,
                Integer.parseInt(channelId),
                0,
                beginnetTime,
                endnetTime,
                null,
                infoA,
                count,
                recordType,
                false)) {
            totalCount += count;
            // A batch smaller than the array means the range is exhausted, so the total is final.
            if (count < MAX_RECORDFILE_NUM) {
                return totalCount;
            }
            //change next start time
            beginnetTime = infoA[count - 1].endtime;
            //repeat record file
            totalCount--;
        }
        // Reached when any batch query fails, even after earlier batches succeeded. The result is
        // -1, not a partial count.
        String errCode = convertNetsdkErrNo();
        Logger.d("queryLocalRecords", "QueryRecordFile failed");
        setResponseInfo(rsp, HTTP_OK, HTTP_DESC_FAIL, "QueryRecordFile failed", errCode);
        return -1;
    }

    //查询本地录像数量
    public BaseResponse queryLocalRecordNum(QueryLocalRecordNum queryLocalRecordNum, int recordType) {
        String token = queryLocalRecordNum.data.token;
        String deviceId = queryLocalRecordNum.data.deviceId;
        String channelId = queryLocalRecordNum.data.channelId;
        String beginTime = queryLocalRecordNum.data.beginTime;
        String endTime = queryLocalRecordNum.data.endTime;

        // Makes a single query of at most MAX_RECORDFILE_NUM files. Unlike the int overload it
        // does not page, so the reported recordNum never goes past that array size.
        BaseResponse rsp = new QueryLocalRecordNum.Response();
        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if(mErrorCode != "0") {
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getDeviceStatus failed", mErrorCode);
            return rsp;
        }

        if (!checkServerConfig(token)) {
            Logger.d("queryLocalRecordNum", "checkServerConfig failed");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "checkServerConfig failed", "-1");
            return rsp;
        }

        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());

            jsonArray.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The device is registered with LoginManager before the port lookup, as the Type 1 play
        // paths do.
        LoginManager.getInstance().addDevices(jsonArray.toString());
        int timeout = 15000; // 超时
        int p2pPort = LoginManager.getInstance().getP2PPort(json.toString(), timeout);
        Logger.d(TAG, "queryLocalRecordNum getP2PPort: " + p2pPort);

        if (p2pPort == 0) {
            String errCode = generateLoginErrNo(deviceId);
            Logger.d("queryLocalRecordNum", "getP2PPort failed," + errCode);
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getP2PPort failed", errCode);
            return rsp;
        }

        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            String errCode = generateLoginErrNo(deviceId);
            Logger.d("queryLocalRecordNum", "getNetsdk failed," + errCode);
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getNetsdk failed", errCode);
            return rsp;
        }

        NET_RECORDFILE_INFO[] infoA = new NET_RECORDFILE_INFO[MAX_RECORDFILE_NUM];
        for (int cnt = 0; cnt < MAX_RECORDFILE_NUM; cnt++) {
            infoA[cnt] = new NET_RECORDFILE_INFO();
        }
        NET_TIME beginnetTime = strToNetTime(beginTime);
        NET_TIME endnetTime = strToNetTime(endTime);
        Integer count = -1;
        boolean ret = INetSDK.QueryRecordFile(
                loginHandle,
                Integer.parseInt(channelId),
                0,
                beginnetTime,
                endnetTime,
                null,
                infoA,
                count,
                recordType,
                false);
        if (!ret) {
            String errCode = convertNetsdkErrNo();
            Logger.d("queryLocalRecordNum", "QueryRecordFile failed");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "QueryRecordFile failed", errCode);
            return rsp;
        }

        // 成功的统一回复信息
        rsp.setBody("{\"result\":{\"msg\":\"success\",\"code\":\"0\",\"data\":{\"recordNum\":"
                + count.intValue() + "}}}");
        rsp.setCode(HTTP_OK);
        rsp.setDesc("success");
        rsp.parse(0);
        return rsp;
    }

    /**
     * 查询本地录像信息
     *
     * @param token
     * @param deviceId
     * @param channelId 通道号
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param recordType
     * @return 录像文件列表/null
     */
    public List<NET_RECORDFILE_INFO> queryLocalRecords(String token, String deviceId, String channelId,
                                                       String beginTime, String endTime, int recordType) {

        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        // Returns null on any failure and a list of at most 200 entries on success. The device
        // lookup's mErrorCode is not checked.
        if (!checkServerConfig(token)) {
            Logger.e("queryLocalRecords", "checkServerConfig failed");
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            // The port is sent exactly as the device reports it. The stream-port and 37777
            // fallbacks used by the other lookups do not apply here.
            json.put("Port", deviceInfo.getPort());
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int timeout = 15000; // 超时

        if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
            Logger.e("queryLocalRecords", "getP2PPort failed");
            return null;
        }

        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            Logger.e("queryLocalRecords", "getNetsdk failed");
            return null;
        }

        NET_RECORDFILE_INFO[] infoA = new NET_RECORDFILE_INFO[200];
        for (int cnt = 0; cnt < 200; cnt++) {
            infoA[cnt] = new NET_RECORDFILE_INFO();
        }
        NET_TIME beginnetTime = strToNetTime(beginTime);
        NET_TIME endnetTime = strToNetTime(endTime);
        Integer count = -1;
        boolean result = INetSDK.QueryRecordFile(loginHandle, Integer.parseInt(channelId), 0, beginnetTime,
                endnetTime, null, infoA, count, recordType, false);
        if (!result) {
            Logger.e("queryLocalRecords", "QueryRecordFile failed");
            return null;
        }
        // Unboxes count. Only the first count array slots are copied, so a count of 0 gives an
        // empty list.
        int infosCount = count;
        List<NET_RECORDFILE_INFO> recordFileInfos = new ArrayList<NET_RECORDFILE_INFO>();
        for (int i = 0; i < infosCount; i++) {
            // Results are collected in a list that belongs to this call only.
            recordFileInfos.add(infoA[i]);
        }
        return recordFileInfos;
    }


    /**
     * 查询本地录像
     *
     * @param queryLocalRecords
     * @param recordType
     * @return
     */
    public BaseResponse queryLocalRecords(QueryLocalRecords queryLocalRecords, int recordType) {
        QueryLocalRecords.Response rsp = new QueryLocalRecords.Response();
        String token = queryLocalRecords.data.token;
        String deviceId = queryLocalRecords.data.deviceId;
        String channelId = queryLocalRecords.data.channelId;
        String beginTime = queryLocalRecords.data.beginTime;
        String endTime = queryLocalRecords.data.endTime;
        // queryRange is "start-end", one-based and inclusive, and selects which of the matching
        // files to return.
        String queryRange = queryLocalRecords.data.queryRange;

        // 解析查询范围参数：queryRange
        int start, end;
        // With no '-', indexOf gives -1, and substring then throws
        // StringIndexOutOfBoundsException, which is not caught. A null queryRange throws
        // NullPointerException.
        int queryRangeSpliteIndex = queryRange.indexOf("-");
        start = Integer.valueOf(queryRange.substring(0, queryRangeSpliteIndex));
        end = Integer.valueOf(queryRange.substring(queryRangeSpliteIndex + 1, queryRange.length()));
        // start must be at least 1 and end at least 0. Together with the start ≤ end check below,
        // end is at least 1 from here on.
        if (start <= 0 || end < 0) {
            Logger.d("queryLocalRecords", "queryRange param error");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "param error", "NT10001");
            return rsp;
        }
        // 转成从0开始，左闭右闭的区间
        if (start <= end) {
            // Only start is shifted, so the copy loop at the end covers indices start through
            // end-1. Example: "3-5" gives start 2 and end 5, which is indices 2, 3 and 4, the
            // third to fifth files.
            --start;
        } else {
            Logger.d("queryLocalRecords", "queryRange param error");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "param error", "NT10001");
            return rsp;
        }

        Device deviceInfo = getDeviceStatus(token, deviceId, "");
        if(mErrorCode!="0") {
            Logger.d("queryLocalRecords", "getDeviceStatus failed");
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getDeviceStatus failed", mErrorCode);
            return rsp;
        }

        if (!checkServerConfig(token)) {
            Logger.d("queryLocalRecords", "checkServerConfig failed");
            rsp.setBody("{\"result\":{\"msg\":" + "\"" + "checkServerConfig failed" + "\"" + ",\"code\":\"-1\"}}");   //返回错误码
            rsp.setCode(HTTP_OK);
            rsp.setDesc("success");
            rsp.parse(0);
            return rsp;
        }

        int port = deviceInfo.getPort() != 0 ? deviceInfo.getPort() : deviceInfo.getStreamPort() != 0 ? deviceInfo
                .getStreamPort() : 37777;
        JSONObject json = new JSONObject();
        try {
            json.put("Sn", deviceId);
            json.put("Type", 0);
            json.put("Port", port);
            json.put("User", deviceInfo.getDevLoginName());
            json.put("Pwd", deviceInfo.getDevLoginPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int timeout = 15000; // 超时

        if (LoginManager.getInstance().getP2PPort(json.toString(), timeout) == 0) {
            String errCode = generateLoginErrNo(deviceId);
            Logger.d("queryLocalRecords", "getP2PPort failed," + errCode);
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getP2PPort failed", errCode);
            return rsp;
        }

        // 网络初始化
        long loginHandle = getNetsdk(token, deviceId, 0);
        if (loginHandle == 0) {
            String errCode = generateLoginErrNo(deviceId);
            Logger.d("queryLocalRecords", "getNetsdk failed," + errCode);
            setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "getNetsdk failed", errCode);
            return rsp;
        }

        // 单次最多查询 200 个录像文件
        List<NET_RECORDFILE_INFO> mRecordFileInfos = new ArrayList<NET_RECORDFILE_INFO>(end);
        NET_TIME beginnetTime = strToNetTime(beginTime);
        NET_TIME endnetTime = strToNetTime(endTime);
        Integer count = new Integer(-1);

        int totalQueryNum = 0;
        do {
            // Each batch asks for at most 200 files and never more than are still needed. Example:
            // end 450 and totalQueryNum 398 give 52.
            int onceQueryNum = end - totalQueryNum > 200 ? 200 : end - totalQueryNum;
            Logger.d("queryLocalRecords", "onceQueryNum:" + onceQueryNum);
            Logger.d("queryLocalRecords", "totalQueryNum:" + totalQueryNum);
            NET_RECORDFILE_INFO[] infoArray = new NET_RECORDFILE_INFO[onceQueryNum];
            for (int cnt = 0; cnt < onceQueryNum; cnt++) {
                infoArray[cnt] = new NET_RECORDFILE_INFO();
            }

            boolean ret = INetSDK.QueryRecordFile(
                    loginHandle,
                    Integer.parseInt(channelId),
                    0,
                    beginnetTime,
                    endnetTime,
                    null,
                    infoArray,
                    count,
                    recordType,
                    false);
            if (!ret) {
                String errCode = convertNetsdkErrNo();
                Logger.d("queryLocalRecords", "QueryRecordFile failed");
                setResponseInfo(rsp, HTTP_OK, HTTP_DESC_FAIL, "QueryRecordFile failed", errCode);
                return rsp;
            }

            Logger.d("queryLocalRecords", "count:" + count);
            // Any batch that returns fewer files than it asked for ends the call with NT10001. The
            // requested end must not be greater than the number of files that exist in the time
            // range.
            if (count < onceQueryNum) {
                Logger.d("queryLocalRecords", "QueryRecordFile failed, onceQueryNum:" + onceQueryNum + ",filecount:" + count);
                setResponseInfo(rsp, HTTP_OK, HTTP_DESC_FAIL, "QueryRecordFile failed", "NT10001");
                return rsp;
            }

            // Keeps all but the last file of the batch. The next batch starts at that file's end
            // time and returns it again as its first entry, which totalQueryNum-- offsets.
            for (int i = 0; i < onceQueryNum - 1; i++) {
                mRecordFileInfos.add(infoArray[i]);
            }
            totalQueryNum += count;
            // Traced for end 450: the batches ask for 200, 200 and 52 files. Running totals are
            // 200 then 199, 399 then 398, then 450, and the list reaches 199, 398, 449, plus the
            // final file for 450.
            if (totalQueryNum == end) {
                mRecordFileInfos.add(infoArray[onceQueryNum - 1]);
                break;
            }
            // get next start time
            beginnetTime = infoArray[onceQueryNum - 1].endtime;
            //repeat record file
            totalQueryNum--;
        } while (true);

        // 添件通用返回字段
        rsp.data = new QueryLocalRecords.ResponseData();
        // Copies only the requested slice into response records. Start and end times are written
        // as yyyy-MM-dd HH:mm:ss strings, and the type is fixed to "All".
        for (int i = start; i < end; ++i) {
            QueryLocalRecords.ResponseData.RecordsElement recordsElement = new QueryLocalRecords.ResponseData.RecordsElement();
            NET_RECORDFILE_INFO info = mRecordFileInfos.get(i);
            recordsElement.beginTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", info.starttime.dwYear,
                    info.starttime.dwMonth, info.starttime.dwDay, info.starttime.dwHour, info.starttime.dwMinute,
                    info.starttime.dwSecond);
            recordsElement.endTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", info.endtime.dwYear,
                    info.endtime.dwMonth, info.endtime.dwDay, info.endtime.dwHour, info.endtime.dwMinute,
                    info.endtime.dwSecond);
            recordsElement.channelID = String.valueOf(info.ch);
            recordsElement.fileLength = info.size;
            recordsElement.recordId = String.valueOf(info.filename);
            recordsElement.type = "All";
            rsp.data.records.add(recordsElement);
        }
        // Reached only after the whole slice is copied, so a success code always comes with
        // records from start to end-1.
        setResponseInfo(rsp, HTTP_OK, HTTP_DESC_SUCCESS, "success", "0");
        return rsp;
    }

    /**
     * Each concrete task supplies this body. RunnableRest is abstract and cannot be instantiated
     * directly.
     */
    public abstract void run(long handle);

}
