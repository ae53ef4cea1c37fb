/*
 * Closes the popup on AddSecurityDeviceActivity when this view is clicked, by handing the activity
 * to its static dismissPopup method.
 */
package app.camera2;

import android.view.View;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;

public class ConfirmClickListener implements View.OnClickListener {
    public final AddSecurityDeviceActivity activity;

    public ConfirmClickListener(AddSecurityDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddSecurityDeviceActivity.dismissPopup(activity);
    }
}
