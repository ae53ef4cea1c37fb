/*
 * Makes the full-screen live menu and back area visible again. It hides moveFullCl when the static
 * registerId equals "00005", and when activity.recording is true it swaps recordLl for
 * recordFullLl.
 */
package app.camera.ui.callback;

import android.view.View;

import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;

/**
 * 显示视频控制区域。
 */
public class ShowControlsTask implements Runnable {
    public final LCMediaPlayActivity activity;

    public ShowControlsTask(LCMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.liveMenuFull.setVisibility(View.VISIBLE);
        if (LCMediaPlayActivity.registerId.equals("00005")) {
            activity.moveFullCl.setVisibility(View.GONE);
        } else {
            activity.moveFullCl.setVisibility(View.VISIBLE);
        }
        activity.backRl.setVisibility(View.VISIBLE);
        // When activity.recording is false, both record views are left as they were.
        if (activity.recording) {
            activity.recordLl.setVisibility(View.GONE);
            activity.recordFullLl.setVisibility(View.VISIBLE);
        }
    }
}
