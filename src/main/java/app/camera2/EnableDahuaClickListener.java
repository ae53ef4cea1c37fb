/*
 * Stores the selected camera as JSON under the preference key "dahuaCameraInfo". It then sets the
 * static firstLoad flag to true, starts a camera scan with the camera and its register id, and
 * dismisses the popup.
 */
package app.camera2;

import android.view.View;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;

public class EnableDahuaClickListener implements View.OnClickListener {
    public final AddSecurityDeviceActivity activity;

    public EnableDahuaClickListener(AddSecurityDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.putPreference(activity, "dahuaCameraInfo", JsonUtils2.toJson(activity.selectedCamera));
        // Set before startScanCamera so that call sees true; in every other step this listener
        // does the same work as the disabling one.
        AddSecurityDeviceActivity.firstLoad = true;
        AddSecurityDeviceActivity.startScanCamera(
                activity,
                activity.selectedCamera,
                activity.selectedCamera.getRegisterId());
        AddSecurityDeviceActivity.dismissPopup(activity);
    }
}
