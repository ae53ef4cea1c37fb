/*
 * Turns the outcome of a device-add request into UI feedback. A message with `what` 0 sends
 * message 19 to the activity's `statusHandler`. Any other `what` shows a failure toast with the
 * event's text appended in braces, and logs that text under the activity's tag.
 */
package device.init.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitDeviceActivity;
import device.list.loader.AppState;

public class InitDeviceHandler extends Handler {
    public final InitDeviceActivity activity;

    public InitDeviceHandler(final InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Nothing is read from the message once the activity has no `statusHandler`. Past this
        // point `obj` must be a DeviceEventMessage on every path, because the cast runs even for
        // `what` 0.
        if (activity.statusHandler == null) return;
        AppState.DeviceEventMessage eventMessage = (AppState.DeviceEventMessage) msg.obj;
        if (msg.what == 0) {
            activity.statusHandler.obtainMessage(19).sendToTarget();
        } else {
            InitDeviceActivity.showToast(activity,
                    MainApplication.sInstance.getString(R.string.failed_to_add_device) + "{ " + eventMessage.message + " }");
            Log.d(activity.tag, eventMessage.message);
        }
    }
}
