/*
 * Closes the given InitDeviceActivity when any dialog button wired to this listener is clicked,
 * whichever button or dialog it is.
 */
package device.init.ui;

import android.content.DialogInterface;

import com.belvara.iot.presentation.ui.camera.dahua.manage.InitDeviceActivity;

public class InitDeviceCancelListener implements DialogInterface.OnClickListener {
    public final InitDeviceActivity activity;

    public InitDeviceCancelListener(final InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
