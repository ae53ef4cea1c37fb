/*
 * Stores the activity's selected camera as JSON under the preference key "dahuaCameraInfo". It
 * then sets the static firstLoad flag to false and starts a camera scan with that camera and its
 * register id before dismissing the popup.
 */
package app.camera2;

import android.view.View;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;

public class DisableDahuaClickListener implements View.OnClickListener {
    public final AddSecurityDeviceActivity activity;

    public DisableDahuaClickListener(AddSecurityDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.putPreference(activity, "dahuaCameraInfo", JsonUtils2.toJson(activity.selectedCamera));
        // The flag is static and shared across instances, and it is set before startScanCamera
        // runs, so that call sees false.
        AddSecurityDeviceActivity.firstLoad = false;
        AddSecurityDeviceActivity.startScanCamera(
                activity,
                activity.selectedCamera,
                activity.selectedCamera.getRegisterId());
        AddSecurityDeviceActivity.dismissPopup(activity);
    }
}
