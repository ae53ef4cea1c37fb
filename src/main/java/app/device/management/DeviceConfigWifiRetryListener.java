/*
 * Retry callback for the Wi-Fi setup screen: when fired, it asks the activity's presenter, cast to
 * DevicePresenter, to load the pin code again for the activity's selected SSID.
 */
package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;

import app.callback2.ResultCallback;
import app.device.callback.DevicePresenter;

public class DeviceConfigWifiRetryListener implements ResultCallback {
    public final DeviceConfigWifiActivity activity;

    public DeviceConfigWifiRetryListener(DeviceConfigWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        ((DevicePresenter) activity.presenter).loadPinCode(activity.selectedSsid);
    }
}
