/*
 * Drives the activity's progress bar while its `ready` flag is true. Once per second it increments
 * the activity's own `countdown` field and posts its value to the bar on the UI thread. At 120
 * that update clears `ready` and calls `setInitUi(false)`, which stops the loop.
 */
package device.init.ui;

import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;

public class InitYouXianProgressThread extends Thread {
    public final InitYouXianDeviceActivity activity;

    public InitYouXianProgressThread(final InitYouXianDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        for (; activity.ready; ) {
            // `countdown` is only ever incremented here, so each run continues from whatever value
            // the activity left in it.
            activity.countdown++;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.mRoundProgressBar.setProgress(activity.countdown);
                    if (activity.countdown >= 120) {
                        activity.ready = false;
                        activity.setInitUi(false);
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
