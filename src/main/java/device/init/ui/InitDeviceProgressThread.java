/*
 * Runs a background countdown for InitDeviceActivity. While `connecting` is true it raises a
 * counter once per second and posts it to the round progress bar on the UI thread. At 120 (about
 * two minutes) that UI update clears `connecting` and calls `setConnecting(false)`, which ends
 * this loop after its current sleep.
 */
package device.init.ui;

import com.belvara.iot.presentation.ui.camera.dahua.manage.InitDeviceActivity;

public class InitDeviceProgressThread extends Thread {
    public final InitDeviceActivity activity;
    public int i = 0;

    public InitDeviceProgressThread(final InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        for (; activity.connecting; ) {
            i++;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // `i` is read when the UI thread runs this update, not when it was posted. If
                    // the UI thread is slow, it can therefore show a later value.
                    activity.mRoundProgressBar.setProgress(i);
                    if (i >= 120) {
                        activity.connecting = false;
                        activity.setConnecting(false);
                    }
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
