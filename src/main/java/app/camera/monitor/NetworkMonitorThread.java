/*
 * Checks once a second whether the network is up, for as long as the activity's running flag stays
 * true; a loss during a recording posts a stop to the UI thread.
 */
package app.camera.monitor;

import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.MediaPlayActivity;
import com.belvara.wificonfig.javas.NetworkUtil;

/**
 * Watches the network while the live page runs: when it drops during a recording, the recording is stopped on
 * the main thread.
 */
public class NetworkMonitorThread extends Thread {
    public final MediaPlayActivity activity;

    public NetworkMonitorThread(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.running) {
            if (!NetworkUtil.isNetworkAvailable(activity)
                    && activity.onlineFragment != null && activity.onlineFragment.isRecording) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the UI thread, since the recording may have ended after the
                        // poll posted this task.
                        if (activity.onlineFragment.isRecording) {
                            activity.onlineFragment.toggleRecord();
                        }
                    }
                });
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once, without waiting for running to clear.
                return;
            }
        }
    }
}
