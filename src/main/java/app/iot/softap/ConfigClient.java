package app.iot.softap;

import android.content.Context;

import com.galsania.sdlib.SimpleConfig.Device;
import com.kunluiot.app.R;
import com.galsania.sdlib.SimpleConfig.SimpleConfigUtils;

import java.util.List;
import java.util.Map;

import app.common.json.DeviceUtils;
import vendor.simpleconfig.core.ConfigData;
import vendor.simpleconfig.core.WifiAir;

/**
 * Hands the Wi-Fi settings (ssid, password) and the pairing PIN code (pinCode) to a device in pairing mode, and
 * tells the listener of the steps: step 4 when the device took the settings, step 8 when it joined the router,
 * each with code 200 on success; a run that no device answered, or that found no device behind the phone's
 * hotspot, ends in an error.
 * By broadcast (startWifiConfig) it goes through SimpleConfig; through the device's hotspot (startSoftApConfig)
 * the phone, joined to that hotspot, gives the settings to the device directly.
 */
public class ConfigClient {
    public volatile boolean running;

    public void startWifiConfig(final Context context, Map map, final ConfigStepListener listener) {
        running = true;
        ConfigData.pin = (String) map.get("pinCode");
        SimpleConfigUtils.getInstance().sendWIFI(context, (String) map.get("ssid"), (String) map.get("password"),
                new SimpleConfigUtils.DeviceListener() {
                    boolean told;

                    @Override
                    public void discoverDevice(int code, List<Device> deviceList) {
                        if (!running || told) return;
                        told = true;
                        if (code != 0 || deviceList.isEmpty()) {
                            listener.onError(context.getString(R.string.please_check_whether_the_equipment_is_in_normal_condition));
                            return;
                        }
                        listener.onStep(4, 200);
                        boolean joined = deviceList.get(0).IP != null && !deviceList.get(0).IP.isEmpty();
                        listener.onStep(8, joined ? 200 : 500);
                    }
                });
    }

    public void startSoftApConfig(final Context context, Map map, final ConfigStepListener listener) {
        running = true;
        final WifiAir.Device device = WifiAir.byHotspot(DeviceUtils.getWifiSsidName(context));
        final String ssid = (String) map.get("ssid");
        final String password = (String) map.get("password");
        final String pinCode = (String) map.get("pinCode");
        new Thread(() -> {
            if (!running) return;
            if (device == null) {
                listener.onError(context.getString(R.string.please_replace_the_current_wi_fi_with_smartdevice_xxx));
                return;
            }
            WifiAir.Ack ack = device.configure(ssid, password, pinCode);
            if (!running) return;
            listener.onStep(4, 200);
            listener.onStep(8, ack.status == 1 ? 200 : 500);
        }).start();
    }

    public void stopConfig() {
        running = false;
        SimpleConfigUtils.getInstance().stopSendWIFI();
    }
}
