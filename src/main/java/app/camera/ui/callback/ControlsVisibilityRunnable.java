/*
 * Reapplies control visibility on the playback activity from its orientation and recording flags,
 * reading its public fields directly.
 */
package app.camera.ui.callback;

import android.view.View;

import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;

public class ControlsVisibilityRunnable implements Runnable {

    public final MediaPlayRecordActivity activity;

    public ControlsVisibilityRunnable(MediaPlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The back bar shows only in landscape.
        activity.rl_back.setVisibility(activity.isPortrait ? View.GONE : View.VISIBLE);
        // Record bars change only while recording; otherwise they are left as they are.
        if (activity.isRecording) {
            // The compact bar shows in portrait and the full-screen bar in landscape, so exactly
            // one is visible.
            activity.recordLl.setVisibility(activity.isPortrait ? View.VISIBLE : View.GONE);
            activity.recordFullLl.setVisibility(!activity.isPortrait ? View.VISIBLE : View.GONE);
        }
    }
}
