/*
 * Receives permission callbacks for the Wi-Fi setup screen. The no-argument a fills the Wi-Fi name
 * field with the current SSID and warns when the name suggests a 5G network, b warns once about
 * missing location permission, and the varargs a and c do nothing.
 */
package app.device.management;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;

import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

import d.w.a.a.a.c.b_2;

public class DeviceConfigWifiPermissionListener implements b_2 {
    public final DeviceConfigWifiActivity activity;

    public DeviceConfigWifiPermissionListener(DeviceConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String... permission) {}

    @Override
    public void b(String... permission) {
        // 未允许位置权限，进入此方法
        if (!activity.connecting) {
            // The connecting flag gates the toast, so repeated calls to b show it only once until
            // the flag is cleared elsewhere.
            activity.connecting = true;
            ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.location_permission_not_enabled));
        }
    }

    @Override
    public void c(String... permission) {}

    @Override
    public void a() {
        // 从 OS 层通过接口获取 SSID
        String ssid = DeviceUtils.getWifiSsidName(activity);
        activity.mEtWifiName.setText(ssid);
        // The check is a literal, case-specific substring test for "5g" or "5G", e.g. "Home_5G"
        // triggers the warning while "Home_24" does not.
        if (ssid.contains("5g") || ssid.contains("5G")) {
            ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.the_device_does_not_support_5g_network_temporarily_please_use_24g_network_instead));
        }
    }
}
