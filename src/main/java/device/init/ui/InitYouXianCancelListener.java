/*
 * Closes the given InitYouXianDeviceActivity when any dialog button wired to this listener is
 * clicked, whichever button or dialog it is.
 */
package device.init.ui;

import android.content.DialogInterface;

import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;

public class InitYouXianCancelListener implements DialogInterface.OnClickListener {
    public final InitYouXianDeviceActivity activity;

    public InitYouXianCancelListener(final InitYouXianDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
