package device.list.loader;

import android.os.Handler;

import com.belvara.iot.presentation.ui.camera.dahua.business.entity.ChannelInfo;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.RecordInfo;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.BindDevice;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.api.bean.QueryLocalRecordNum;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.UserBindNoVerify;
import com.lorreno.opensdk.api.bean.UserTokenByAccount;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;
import com.lorreno.opensdk.media.DeviceInitInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's client of the camera open platform: the admin session (its token and the sub-account token), the
 * channels of the account's cameras, and the platform calls that the camera screens make. Each call runs on a
 * thread of its own and answers its Handler with what 0 on success, the platform's code (as a number when it is
 * one, else 1) on a refusal, and -1000 when the request itself failed. The holders all name the one client.
 */
public class AppState {
    /** the open platform's host (the cloud.url setting points it at the stand-in) */
    public static final String PLATFORM_HOST = "openapi.lorreno.example:443";

    /** The answer of one platform call. */
    public static class DeviceEventMessage {
        public int what;
        public String result = "";
        public String message = "";
        public Object response;
    }

    /** A platform answer handed to a Handler as it came. */
    public static class Result {
        public Object resp;

        public Result(Object resp) {
            this.resp = resp;
        }
    }

    static final AppState CLIENT = new AppState();

    public static class Holder {
        public static AppState INSTANCE = CLIENT;
        public static AppState adminLoginApi = CLIENT;
    }

    public static class InstanceHolder {
        public static AppState INSTANCE = CLIENT;
        public static AppState instance = CLIENT;
    }

    public static class SingletonHolder {
        public static AppState instance = CLIENT;
        public static AppState adminLoginApi = CLIENT;
        public static AppState AdminLoginApi = CLIENT;
    }

    public static class AdminLoginApi {
        public static AppState INSTANCE = CLIENT;
        public static AppState instance = CLIENT;
    }

    /** the admin's platform token */
    public String token = "";
    /** the token of the signed-in account's sub-account, which device calls carry */
    public String subDevTid = "";
    public String adminId = "";
    public final List<ChannelInfo> channels = new ArrayList<>();
    public final List<ChannelInfo> pageChannels = new ArrayList<>();
    /** the platform answers kept by key while a device list loads */
    public final java.util.Map<String, DeviceEventMessage> eventMsgMap = new java.util.HashMap<>();
    volatile boolean searching;

    public AppState() {
        LCOpenSDK_Api.setHost(PLATFORM_HOST);
    }

    /** The abilities a device or channel lists, comma separated. */
    public static List<String> parseAbility(String ability) {
        List<String> out = new ArrayList<>();
        if (ability == null) return out;
        for (String a : ability.split(",")) {
            if (!a.trim().isEmpty()) out.add(a.trim());
        }
        return out;
    }

    /** Sends a platform request and waits for its answer. */
    public DeviceEventMessage request(BaseRequest request, int timeout) {
        DeviceEventMessage message = new DeviceEventMessage();
        try {
            BaseResponse response = LCOpenSDK_Api.request(request, timeout);
            message.response = response;
            if (response == null) {
                message.what = -1000;
                message.message = "no answer";
            } else if (response.getCode() != 200) {
                message.what = response.getCode();
                message.message = response.getDesc();
            } else {
                message.result = response.getApiRetCode();
                message.message = response.getApiRetMsg();
                message.what = "0".equals(message.result) ? 0 : code(message.result);
            }
        } catch (Exception e) {
            message.what = -1000;
            message.message = String.valueOf(e.getMessage());
        }
        return message;
    }

    public DeviceEventMessage sendRequest(BaseRequest request, int timeout) {
        return request(request, timeout);
    }

    static int code(String result) {
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    void async(Runnable work) {
        new Thread(work, "AppState").start();
    }

    /** Answers the handler with the message itself. */
    void send(final BaseRequest request, final Handler handler) {
        async(() -> {
            DeviceEventMessage message = request(request, 15000);
            handler.obtainMessage(message.what, message).sendToTarget();
        });
    }

    /** Answers the handler with a Result of the platform's response. */
    void sendResult(final BaseRequest request, final Handler handler) {
        async(() -> {
            DeviceEventMessage message = request(request, 15000);
            handler.obtainMessage(message.what, new Result(message.response)).sendToTarget();
        });
    }

    /** Gets the account's platform token; success answers the token. */
    void userToken(final String account, final boolean keep, final Handler handler) {
        async(() -> {
            UserTokenByAccount request = new UserTokenByAccount();
            request.data.account = account;
            DeviceEventMessage message = request(request, 15000);
            Object obj = message.message;
            if (message.what == 0) {
                String userToken = ((UserTokenByAccount.Response) message.response).data.userToken;
                if (keep) {
                    subDevTid = userToken;
                    token = userToken;
                    adminId = account;
                }
                obj = userToken;
            }
            handler.obtainMessage(message.what, obj).sendToTarget();
        });
    }

    /** Makes the account a sub-account of the platform app. */
    void bindAccount(final String account, final Handler handler) {
        async(() -> {
            UserBindNoVerify request = new UserBindNoVerify();
            request.data.account = account;
            DeviceEventMessage message = request(request, 15000);
            handler.obtainMessage(message.what, message.message).sendToTarget();
        });
    }

    public void login(String account, Handler handler) {
        userToken(account, true, handler);
    }

    public void adminLogin(String account, Handler handler) {
        userToken(account, true, handler);
    }

    /** Binds the account, then logs it in. */
    public void adminLogin(String account, String password, final Handler handler) {
        register(account, password, new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 0) {
                    userToken(account, true, handler);
                } else {
                    handler.obtainMessage(msg.what, msg.obj).sendToTarget();
                }
            }
        });
    }

    public void loginAdmin(String account, String password, Handler handler) {
        userToken(account, true, handler);
    }

    public void register(String account, String password, Handler handler) {
        bindAccount(account, handler);
    }

    public void registerAdmin(String account, String password, Handler handler) {
        bindAccount(account, handler);
    }

    public void requestToken(String account, Handler handler) {
        userToken(account, true, handler);
    }

    /** Whether the account is known to the platform: success answers its token without keeping it. */
    public void checkAdminStatus(String account, Handler handler) {
        userToken(account, false, handler);
    }

    public void checkDeviceBindOrNot(String deviceId, Handler handler) {
        CheckDeviceBindOrNot request = new CheckDeviceBindOrNot();
        request.data.token = subDevTid;
        request.data.deviceId = deviceId;
        send(request, handler);
    }

    public void checkBind(String deviceId, Handler handler) {
        checkDeviceBindOrNot(deviceId, handler);
    }

    public void queryDeviceOnline(String deviceId, Handler handler) {
        DeviceOnline request = new DeviceOnline();
        request.data.token = subDevTid;
        request.data.deviceId = deviceId;
        send(request, handler);
    }

    public void checkOnline(String deviceId, Handler handler) {
        DeviceOnline request = new DeviceOnline();
        request.data.token = subDevTid;
        request.data.deviceId = deviceId;
        sendResult(request, handler);
    }

    public void bindDevice(String deviceId, String code, Handler handler) {
        BindDevice request = new BindDevice();
        request.data.token = subDevTid;
        request.data.deviceId = deviceId;
        request.data.code = code;
        send(request, handler);
    }

    /** Looks for the device on the local network; answers its DeviceInitInfo, or what -2 when it isn't found. */
    public void searchDevice(final String deviceId, final int timeout, final Handler handler) {
        searching = true;
        async(() -> {
            DeviceInitInfo info = LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(deviceId, timeout);
            if (!searching) return;
            searching = false;
            if (info == null || info.mStatus < 0) {
                handler.obtainMessage(-2, info).sendToTarget();
            } else {
                handler.obtainMessage(info.mStatus, info).sendToTarget();
            }
        });
    }

    public void stopSearchDevice() {
        searching = false;
        LCOpenSDK_DeviceInit.getInstance().stopSearchDevice();
    }

    public void stop() {
        stopSearchDevice();
    }

    /** Sets the device's admin password over the local network; what 0 when it took it, obj the tip (as InitDeviceTask). */
    public void initDeviceByIp(final String mac, final String ip, final String password, final Handler handler) {
        async(() -> {
            int result = LCOpenSDK_DeviceInit.getInstance().initDeviceByIP(mac, ip, password);
            String tip = result == 0 ? "Init success" : result == -1 ? "input param is empty" : "InitDevAccountByIP failed";
            handler.obtainMessage(result, tip).sendToTarget();
        });
    }

    /** The number of device-side recordings between the two times; success answers it in arg1. */
    public void queryRecordNum(final String deviceId, final String begin, final String end, final Handler handler) {
        async(() -> {
            QueryLocalRecordNum request = new QueryLocalRecordNum();
            request.data.token = subDevTid;
            request.data.deviceId = deviceId;
            request.data.channelId = "0";
            request.data.beginTime = begin;
            request.data.endTime = end;
            DeviceEventMessage message = request(request, 15000);
            int count = message.what == 0 ? ((QueryLocalRecordNum.Response) message.response).data.recordNum : 0;
            handler.obtainMessage(message.what, count, 0, message).sendToTarget();
        });
    }

    /**
     * The device-side recordings between the two times, from start to end (1-based), of the channel with that uuid;
     * the handler gets them as RecordInfo in obj (an empty list when the platform refused).
     */
    public void queryRecordList(final String channelId, final String begin, final String end, final int start, final int last, final Handler handler) {
        final QueryLocalRecords request = new QueryLocalRecords();
        request.data.token = subDevTid;
        for (ChannelInfo channel : channels) if (channel.uuid.equals(channelId)) request.data.deviceId = channel.name;
        for (ChannelInfo channel : pageChannels) if (channel.uuid.equals(channelId)) request.data.deviceId = channel.name;
        request.data.channelId = "0";
        request.data.beginTime = begin;
        request.data.endTime = end;
        request.data.queryRange = start + "-" + last;
        async(() -> {
            DeviceEventMessage message = request(request, 15000);
            List<RecordInfo> records = new ArrayList<>();
            if (message.what == 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                for (QueryLocalRecords.ResponseData.RecordsElement r : ((QueryLocalRecords.Response) message.response).data.records) {
                    RecordInfo info = new RecordInfo();
                    info.filePath = r.recordId;
                    try {
                        info.startTime = format.parse(r.beginTime).getTime();
                        info.endTime = format.parse(r.endTime).getTime();
                    } catch (ParseException e) {
                        continue;
                    }
                    records.add(info);
                }
            }
            handler.obtainMessage(message.what, records).sendToTarget();
        });
    }
}
