/*
 * Loops for as long as activity.isActive is true, checking network availability on each pass. When
 * the network is down while isRecording is set, it posts stopRecording to the UI thread.
 */
package app.camera.ui.callback;

import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;
import com.belvara.wificonfig.javas.NetworkUtil;

/**
 * 监控网络连接情况
 */
public class NetworkMonitorThread extends Thread {
    public final MediaPlayRecordActivity activity;

    public NetworkMonitorThread(MediaPlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        while (activity.isActive) {
            boolean available = NetworkUtil.isNetworkAvailable(activity);
            if (!available) {//网络不可用
                if (activity.isRecording) {//正在录像
                    // The stop is posted to the UI thread with runOnUiThread instead of being
                    // called from this background thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.stopRecording();
                        }
                    });
                }
            }
        }
    }
}
