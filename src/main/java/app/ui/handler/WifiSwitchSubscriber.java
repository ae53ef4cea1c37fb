/*
 * Receives each answer to the online check made while a device switches Wi-Fi. State 1 shows a
 * success toast, sets cancelled and moves progress to maxProgress, which ends the wait. Any other
 * state, a null result or an error schedules another check instead, but only while progress is
 * still below maxProgress.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.presentation.ui.common.CommonProgressActivity;
import com.kunluiot.app.R;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

/**
 * The device's online state while it switches Wi-Fi: online (state 1) ends the wait with success;
 * otherwise it asks again three seconds later, until the screen's time is up.
 */
public class WifiSwitchSubscriber extends HttpErrorSubscriber {
    public final CommonProgressActivity activity;

    public WifiSwitchSubscriber(CommonProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
        StateResult result = (StateResult) value;
        // A null result counts as "not yet online", not as an error.
        if (result != null && result.getState() == 1) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.set_successfully));
            activity.cancelled = true;
            activity.progress = activity.maxProgress;
        } else if (activity.progress < activity.maxProgress) {
            // The next check is posted on the main looper 3000 ms later rather than run at once.
            // For example, with progress 90 of 100 a retry is scheduled; at 100 polling stops.
            new Handler(Looper.getMainLooper()).postDelayed(() -> CommonProgressActivity.checkDeviceOnline(activity), 3000);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (activity.progress < activity.maxProgress) {
            // An error is retried the same way as an offline answer, so a failing request keeps
            // polling until progress reaches maxProgress.
            new Handler(Looper.getMainLooper()).postDelayed(() -> CommonProgressActivity.checkDeviceOnline(activity), 3000);
        }
    }
}
