/*
 * Drives Wi-Fi device configuration through its screens. WifiAir supplies the routers and the
 * devices in pairing mode, the shared store holds what the cloud keeps, and onWifi sets the
 * phone's current network before a screen is launched. On the full path, DeviceConfigWifiActivity
 * reads the phone's SSID and takes a password, then DeviceConfigNetworkActivity carries the
 * cloud's PIN code and polls until the device has reported. Other tests start the network screen
 * directly with its extras, or check the refusals made before any PIN is asked for. Advancing the
 * main looper's clock lets the screen's own timers fire, so the state fields read afterwards show
 * the polling result.
 */
package com.belvara.iot.devices;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.DeviceConfigNetworkActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;
import com.belvara.iot.presentation.ui.device.SettingWifiActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cloud.Store;
import vendor.simpleconfig.core.WifiAir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Configuring a Wi-Fi device: the user's Wi-Fi and password, a PIN code from the cloud, the settings sent to the
 * device in pairing mode (SimpleConfig), the device joining the router and reporting to the cloud with the PIN,
 * and the screen polling the cloud until it shows the new device.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiConfigTest extends DevicesTestSupport {

    /** From the Wi-Fi screen to the configured device. */
    @Test
    public void configuresAWifiDeviceWithItsPinCode() {
        ProductsBean plug = product("mid-plug", "Smart plug", "WIFI", "WIFI");
        // The router HomeNet takes only this password; the wrong-password test shows that a device
        // given another one cannot join.
        WifiAir.routers.put("HomeNet", "pass1234");
        // Puts a device in pairing mode whose report to the cloud arrives under devTid plug-1, the
        // key that cloudDevice looks up below.
        WifiAir.addDevice("aa:bb:cc:dd:ee:01", "mid-plug", "plug-1", "Smart plug");
        // The phone's current SSID, which the Wi-Fi screen fills into its name field, as the
        // assertion below checks.
        onWifi("HomeNet");

        DeviceConfigWifiActivity wifi = launch(DeviceConfigWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceConfigWifiActivity.class).putExtra("products", plug));
        assertEquals("HomeNet", wifi.mEtWifiName.getText().toString());
        wifi.mEtWifiPassword.setText("pass1234");
        wifi.findViewById(R.id.btn_wifi_finish).performClick();
        // The finish tap starts the next screen only after asking the cloud for a PIN, so the test
        // waits for that start before opening it.
        waitForStart();

        DeviceConfigNetworkActivity config = (DeviceConfigNetworkActivity) openNext(DeviceConfigNetworkActivity.class);
        // The PIN row the cloud stored for the signed-in uid; it must equal the one handed to the
        // network screen, so the PIN travels from the cloud through the Wi-Fi screen.
        JsonObject pin = store.first("pins", "uid", Store.text(account, "uid"));
        assertEquals(Store.text(pin, "PINCode"), config.pinCode);
        // Waits for the device to report first; only then can the screen's poll find it.
        waitFor("the device to report to the cloud", () -> cloudDevice("plug-1") != null);
        // Five seconds on the main looper's clock let the screen's polling timer run and read the
        // newly reported device.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A resultState of 1 is the success state here, as the finish button and success text
        // asserted next show.
        waitFor("the new device", () -> config.resultState == 1);

        assertEquals(View.VISIBLE, config.mBtnFinish.getVisibility());
        assertEquals(text(R.string.distribution_network_success), config.mTvTipName.getText().toString());
        // Binding gives the device to the signing-in account and to the account's folder, not just
        // to the cloud.
        assertEquals(Store.text(account, "uid"), Store.text(cloudDevice("plug-1"), "ownerUid"));
        assertEquals(Store.text(folder, "folderId"), Store.text(cloudDevice("plug-1"), "folderId"));
    }

    /** A wrong router password: the device takes the settings but cannot join, and the screen says so. */
    @Test
    public void aWrongPasswordEndsInFailure() {
        ProductsBean plug = product("mid-plug", "Smart plug", "WIFI", "WIFI");
        WifiAir.routers.put("HomeNet", "pass1234");
        WifiAir.addDevice("aa:bb:cc:dd:ee:02", "mid-plug", "plug-2", "Smart plug");
        // Starts the network screen directly with a PIN, SSID and password as extras, skipping the
        // Wi-Fi screen; the password "wrong" does not match the router's.
        DeviceConfigNetworkActivity config = launch(DeviceConfigNetworkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceConfigNetworkActivity.class)
                        .putExtra("products", plug).putExtra("pinCode", "12345678")
                        .putExtra("ssid", "HomeNet").putExtra("wifiPwd", "wrong"));
        // Step 3 is reached once the device has answered and taken the settings, even though it
        // then cannot join.
        waitFor("the device's answer", () -> config.currentStep == 3);
        // 101 seconds on the clock carry the screen past the end of its wait, so it settles on
        // failure (resultState 2) instead of polling on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));

        assertEquals(2, config.resultState);
        assertEquals(text(R.string.bad_wifi), config.mTvConfigNetworkError.getText().toString());
        // A device that never joined never reports, so nothing is bound.
        assertNull(cloudDevice("plug-2"));
    }

    /** A device that another account owns is not bound, and the screen names it. */
    @Test
    public void aDeviceOfAnotherAccountIsNotBound() {
        ProductsBean plug = product("mid-plug", "Smart plug", "WIFI", "WIFI");
        // Puts plug-3 in the cloud as owned by another uid before pairing, so the device's later
        // report meets an existing owner.
        JsonObject owned = new JsonObject();
        owned.addProperty("devTid", "plug-3");
        owned.addProperty("ownerUid", "someone-else");
        store.insert("devices", owned);
        WifiAir.routers.put("HomeNet", "pass1234");
        WifiAir.addDevice("aa:bb:cc:dd:ee:03", "mid-plug", "plug-3", "Smart plug");
        onWifi("HomeNet");
        DeviceConfigWifiActivity wifi = launch(DeviceConfigWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceConfigWifiActivity.class).putExtra("products", plug));
        wifi.mEtWifiPassword.setText("pass1234");
        wifi.findViewById(R.id.btn_wifi_finish).performClick();
        waitForStart();
        DeviceConfigNetworkActivity config = (DeviceConfigNetworkActivity) openNext(DeviceConfigNetworkActivity.class);
        waitFor("the device's answer", () -> config.currentStep == 3);
        // The pairing row shows the device reached the cloud with its report; binding is decided
        // only after that.
        waitFor("the device's report", () -> store.first("pairings", "devTid", "plug-3") != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A non-empty newDevices means the cloud answered the poll and listed the device, yet it
        // is still not bound.
        waitFor("the cloud's answer", () -> config.newDevices != null && !config.newDevices.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));

        assertEquals(2, config.resultState);
        // The error text is the format string filled with the devTid, here "plug-3".
        assertEquals(String.format(text(R.string.device_bound_not_support), "plug-3"),
                config.mTvConfigNetworkError.getText().toString());
        assertEquals("someone-else", Store.text(cloudDevice("plug-3"), "ownerUid"));

        // a retry asks the cloud again, and fails the same way
        config.mBtnFinish.performClick();
        waitFor("the cloud's answer", () -> config.newDevices != null && !config.newDevices.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        assertEquals(2, config.resultState);
        assertEquals(View.VISIBLE, config.mBtnFinish.getVisibility());
    }

    /** A device moved to the phone's Wi-Fi: the device tells of a wrong password, and a second try moves it. */
    @Test
    public void switchesADeviceAfterAWrongPassword() {
        // A device already bound to the account, whose JSON object the test then edits directly to
        // act as the device.
        JsonObject plug = device("plug-5", "Smart plug");
        onWifi("OtherNet");
        SettingWifiActivity wifi = launch(SettingWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingWifiActivity.class).putExtra("ctrlKey", "key-plug-5"));
        wifi.mEtWifiPassword.setText("wrong");
        wifi.mBtnWifiFinish.performClick();
        // The app asks for the switch by writing a changeWIFI object onto the device record; the
        // test waits for that before answering.
        waitFor("the switch asked", () -> plug.has("changeWIFI"));
        // Status 5 is the answer that the app shows as a wrong password, as the next wait checks.
        plug.getAsJsonObject("changeWIFI").addProperty("status", 5);
        waitFor("the wrong password", () -> text(R.string.wrong_password).equals(toast()));

        // Marking the device online lets the second try complete as a successful switch.
        plug.addProperty("online", true);
        wifi.mEtWifiPassword.setText("pass1234");
        wifi.mBtnWifiFinish.performClick();
        waitFor("the switch", () -> text(R.string.switch_network_successfully).equals(toast()));
        // The new SSID is the phone's current network, OtherNet, not any name typed on the screen.
        assertEquals("OtherNet", Store.text(plug, "ssid"));
    }

    /** The hint that devices take 2.4 GHz networks shows on a 5G network only. */
    @Test
    public void warnsOfA5GNetworkOnly() {
        ProductsBean plug = product("mid-plug", "Smart plug", "WIFI", "WIFI");
        onWifi("HomeNet");
        launch(DeviceConfigWifiActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceConfigWifiActivity.class).putExtra("products", plug));
        // On a network named without 5G, no warning is toasted.
        assertNull(toast());

        // The same screen, opened while on an SSID ending in 5G, toasts the 2.4 GHz hint at
        // launch.
        onWifi("HomeNet-5G");
        launch(DeviceConfigWifiActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceConfigWifiActivity.class).putExtra("products", plug));
        assertEquals(text(R.string.the_device_does_not_support_5g_network_temporarily_please_use_24g_network_instead), toast());
    }

    /** The checks before a PIN code is asked for: a device's hotspot is no network to configure onto. */
    @Test
    public void aDeviceHotspotIsRefused() {
        ProductsBean plug = product("mid-plug", "Smart plug", "WIFI", "WIFI");
        // The app reads an SSID of this form as a device's own hotspot.
        onWifi("SmartDevice-EE04");
        DeviceConfigWifiActivity wifi = launch(DeviceConfigWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceConfigWifiActivity.class).putExtra("products", plug));
        wifi.mEtWifiPassword.setText("pass1234");
        wifi.findViewById(R.id.btn_wifi_finish).performClick();
        // No next screen is expected, so the test only runs the pending tasks instead of waiting
        // for a start.
        idle();

        assertEquals(text(R.string.you_are_currently_connected_to_a_device_hotspot_please_switch_to_common_wi_fi_and_reset_the_device_again), toast());
        // The refusal comes before the PIN request: no PIN row exists for the account and no
        // activity was started.
        assertNull(store.first("pins", "uid", Store.text(account, "uid")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
