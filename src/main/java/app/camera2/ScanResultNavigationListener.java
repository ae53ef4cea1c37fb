/*
 * Turns a QR scan result into a ConfigNetworkFinishActivity launch for the camera selected in
 * AddSecurityDeviceActivity. The raw scanned text is used as the device id.
 */
package app.camera2;

import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;

public class ScanResultNavigationListener implements QrManager.OnScanResultCallback {
    public final AddSecurityDeviceActivity activity;

    public ScanResultNavigationListener(AddSecurityDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanSuccess(ScanResult result) {
        // No check is made on the scanned content. subDevTid is always empty and ctrlKey always
        // "camera". The selected camera object itself goes in as an extra, so its type must be
        // Parcelable or Serializable.
        activity.startActivity(
                new Intent(activity, ConfigNetworkFinishActivity.class)
                        .putExtra("devTid", result.content)
                        .putExtra("subDevTid", "")
                        .putExtra("deviceName", activity.selectedCamera.getDeviceName())
                        .putExtra("ctrlKey", "camera")
                        .putExtra("camera", activity.selectedCamera));
    }
}
