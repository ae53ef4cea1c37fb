/*
 * Static helpers for device screens: refreshing the device list, sending a device operation to the
 * cloud API, recording video from a play window, and scanning the Wi-Fi networks a device sees.
 * Recording shares the static recordName; startRecording sets it, and both stop methods use it to
 * announce the file to the media scanner, so a stop names the right file only after a start in the
 * same process. Network results come back through ResultCallback, and the Wi-Fi scan reports
 * through event-bus messages.
 */
package app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.util.StoragePaths;
import device.list.loader.AppState;
import device.list.loader.DeviceListLoader;
import device.list.http.TaskPoolHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceActions {
    public static String recordName;

    static {
        new ArrayList<>();
    }

    /**
     * Clears the shared event message map before loading, then runs a DeviceListLoader in the task
     * pool, which reports through the handler. Both message codes end in onSuccess, and onFailure
     * is not called on this path.
     */
    public static void refreshStatus(final ResultCallback callback) {
        AppState tokenManager = AppState.InstanceHolder.INSTANCE;

        // The no-argument Handler binds to the calling thread's Looper, so this method has to run
        // on a Looper thread (normally the main thread) for the loader's messages to arrive.
        Handler hideMsgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final AppState.DeviceEventMessage message = (AppState.DeviceEventMessage) msg.obj;
                if (msg.what == 0) {
                    callback.onSuccess();
                } else {
                    callback.onSuccess();
                }
            }
        };

        tokenManager.eventMsgMap.clear();
        DeviceListLoader loader = new DeviceListLoader(tokenManager, "real", hideMsgHandler);
        TaskPoolHelper.submit(loader);
    }

    /**
     * Returns true only when a recording was running and stopRecord returned 0. Unlike
     * stopRecording, it posts the file path on the event bus before the media-scanner broadcast,
     * and it shows no success toast.
     */
    public static boolean stopRecordingAndScan(LCOpenSDK_PlayWindow playWindow, Context context) {
        if (playWindow.isRecording()) {
            int state = playWindow.stopRecord();
            if (state != 0) {
                ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.failed_to_stop_recording));
                return false;
            }
            EventBus2.onRecordFile(recordName);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + recordName)));
            return true;
        }
        return false;
    }

    /**
     * Sends deviceId and operation as a JSON body through rotateLcCamera. The request runs on the
     * IO scheduler and the callback runs on the main thread: onSuccess for each item emitted,
     * onFailure on error. A null callback is allowed.
     */
    public static void sendDeviceOperation(String deviceId, String state, final ResultCallback callback) {
        // Prepare the payload
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("operation", state);

        // Convert the parameters to a JSON string
        // Build the request
        String jsonString = JsonUtils2.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        new ApiClient("https://api.iot.example", true).getService().rotateLcCamera(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        StateResult stateResult = (StateResult) o;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Returns true when a recording is already running or starts with result 0. The file goes into
     * StoragePaths.videoDir as <current milliseconds>.mp4, and the directory is created first if
     * needed.
     */
    public static boolean startRecording(LCOpenSDK_PlayWindow playWindow) {
        boolean isRecord = playWindow.isRecording();
        if (isRecord) {
            ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.recording_in_progress));
            return true;
        }
        File dir = new File(StoragePaths.videoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".mp4";
        // recordName is set before startRecord, so it holds the new path even when the start
        // fails.
        recordName = dir + File.separator + fileName;
        int state = playWindow.startRecord(recordName, 1, Integer.MAX_VALUE);
        if (state != 0) {
            ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.recording_failed));
            return false;
        }
        DateFormatUtils.formatDateTimeMillis(System.currentTimeMillis());
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.start_recording_));
        return true;
    }

    /**
     * Outcome of a device action; sendDeviceOperation reports onFailure only for a request error,
     * not for the content of the reply.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    // 获取WIFI列表
    public static void requestWifiList(String deviceId) {
        // Takes the token from the shared AppState and runs the scan off the main thread. The
        // outcome is reported only through the event bus.
        WifiAround wifiAround = new WifiAround();
        wifiAround.data.token = AppState.InstanceHolder.INSTANCE.token;
        wifiAround.data.deviceId = deviceId;
        new WifiScanTask().execute(wifiAround);
    }

    /**
     * Same check and stop as stopRecordingAndScan, but it shows a success toast and does not post
     * recordName on the event bus.
     */
    public static boolean stopRecording(LCOpenSDK_PlayWindow playWindow, Context context) {
        playWindow.isRecording();
        if (playWindow.isRecording()) {
            int nRet = playWindow.stopRecord();
            if (nRet != 0) {
                ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.failed_to_stop_recording));
                return false;
            }
            DateFormatUtils.formatDateTimeMillis(System.currentTimeMillis());
            ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.stop_recording_successfully));
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + recordName)));
            return true;
        }
        return false;
    }

    /**
     * doInBackground blocks for up to 120 s (120 * 1000 ms) on the SDK request. A null result
     * covers a failed code, a disabled listing and a thrown exception alike.
     */
    public static class WifiScanTask extends AsyncTask<WifiAround, Object, List<WifiAround.ResponseData.WLanElement>> {
        @Override
        protected List<WifiAround.ResponseData.WLanElement> doInBackground(WifiAround... params) {
            List<WifiAround.ResponseData.WLanElement> rlt = null;
            try {
                BaseResponse response = LCOpenSDK_Api.request(params[0], 120 * 1000);
                // Only code 200 counts as success; any other code shows the server's description
                // and leaves rlt null.
                if (response.getCode() == 200) {
                    // 调用成功
                    WifiAround.Response resp = (WifiAround.Response) response;
                    new Gson().toJson(resp);
                    // The network list is taken only when the response marks the listing enabled.
                    if (resp.data.enable) {
                        rlt = resp.data.wLan;
                    }
                } else {
                    ToastUtils2.show(MainApplication.sInstance, response.getDesc());
                }
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }

            return rlt;
        }

        @Override
        protected void onPostExecute(List<WifiAround.ResponseData.WLanElement> result) {
            // A failure and an empty list post the same code 53; a non-empty list is sent as JSON
            // under code 44.
            if (result == null || result.isEmpty()) {
                EventBus2.post(new EventMessage2(53));
            } else {
                // 扫描结果
                EventBus2.post(new EventMessage2(44, JsonUtils2.toJson(result)));
            }
        }
    }
}
