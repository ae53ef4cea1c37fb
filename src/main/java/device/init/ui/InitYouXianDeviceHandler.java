/*
 * Turns the outcome of an add request for InitYouXianDeviceActivity into UI feedback. A message
 * with `what` 0 sends message 19 to the activity's `mainHandler`. Any other `what` shows a failure
 * toast with the event's text in braces, and logs that text under the activity's tag.
 */
package device.init.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;
import device.list.loader.AppState;

public class InitYouXianDeviceHandler extends Handler {
    public final InitYouXianDeviceActivity activity;

    public InitYouXianDeviceHandler(final InitYouXianDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Nothing is read from the message once `mainHandler` is null. Past this point `obj` must
        // be a DeviceEventMessage on every path, because the cast runs even for `what` 0.
        if (activity.mainHandler == null) return;
        AppState.DeviceEventMessage eventMessage = (AppState.DeviceEventMessage) msg.obj;
        if (msg.what == 0) {
            activity.mainHandler.obtainMessage(19).sendToTarget();
        } else {
            InitYouXianDeviceActivity.showToast(activity,
                    MainApplication.sInstance.getString(R.string.failed_to_add_device) + "{ " + eventMessage.message + " }");
            Log.d(activity.tag, eventMessage.message);
        }
    }
}
