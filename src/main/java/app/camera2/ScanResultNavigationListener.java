package app.camera2;

import android.content.Intent;

import c.a.a.f_2;

import cn.bertsir.zbar.Qr.ScanResult;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;

/**
 * Passes the raw scanned content as devTid, with an empty subDevTid and ctrlKey "camera".
 * activity.selectedCamera must be set, or getDeviceName throws.
 */
public class ScanResultNavigationListener implements f_2.c_2 {
    public final AddSecurityDeviceActivity activity;

    public ScanResultNavigationListener(AddSecurityDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ScanResult result) {
        activity.startActivity(
                new Intent(activity, ConfigNetworkFinishActivity.class)
                        .putExtra("devTid", result.content)
                        .putExtra("subDevTid", "")
                        .putExtra("deviceName", activity.selectedCamera.getDeviceName())
                        .putExtra("ctrlKey", "camera")
                        .putExtra("camera", activity.selectedCamera));
    }
}
