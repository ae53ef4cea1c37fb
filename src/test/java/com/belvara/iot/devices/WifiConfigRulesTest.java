/*
 * Drives ConfigClient against devices added through WifiAir and a CloudServer, with no app screen.
 * Each test adds a device, starts a configuration with the router settings and a PIN, and waits
 * until the listener records something. The recorded steps, the SSID the device took and the
 * cloud's device record then show whether it joined and reported.
 */
package com.belvara.iot.devices;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.iot.softap.ConfigClient;
import app.iot.softap.ConfigStepListener;
import cloud.CloudServer;
import cloud.Store;
import vendor.simpleconfig.core.WifiAir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the Wi-Fi configuration rests on: the settings sent by SimpleConfig reach a device in pairing mode,
 * which answers whether it joined the router, and a device that joined reports to the cloud with its PIN code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiConfigRulesTest {
    CloudServer cloud;
    /**
     * What the listener heard, in order: each step and code as step:code, or an error message.
     */
    final List<String> told = new ArrayList<>();
    final ConfigStepListener listener = new ConfigStepListener() {
        @Override
        public void onStep(int step, int code) {
            told.add(step + ":" + code);
        }

        @Override
        public void onError(String message) {
            told.add(message);
        }
    };

    @Before
    public void start() throws Exception {
        // Each test gets its own cloud, and its URL goes into the cloud.url property for the code
        // under test.
        cloud = CloudServer.start(0);
        System.setProperty("cloud.url", cloud.url());
        // The one router added here, with its password; the wrong-password case relies on this
        // pair.
        WifiAir.routers.put("HomeNet", "pass1234");
        JsonObject pin = new JsonObject();
        pin.addProperty("PINCode", "24680135");
        pin.addProperty("ssid", "HomeNet");
        // The PIN ties the network to uid 7, the owner expected on the reported device.
        pin.addProperty("uid", "7");
        cloud.store.insert("pins", pin);
    }

    @After
    public void stop() {
        // Clears what WifiAir holds before the cloud stops, and drops the property so the next
        // test starts without this URL.
        DevicesTestSupport.clearAir();
        cloud.stop();
        System.clearProperty("cloud.url");
    }

    void configure(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("ssid", "HomeNet");
        map.put("password", password);
        map.put("pinCode", "24680135");
        new ConfigClient().startWifiConfig(RuntimeEnvironment.getApplication(), map, listener);
    }

    /**
     * Polls for up to 10 seconds, running 10 ms of the main looper and sleeping 10 ms each round
     * so that both main-thread callbacks and background work can go on.
     */
    void waitUntilTold() {
        long end = System.currentTimeMillis() + 10000;
        while (told.isEmpty()) {
            if (System.currentTimeMillis() > end) fail("nothing told");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void aDeviceJoinsAndReportsWithThePin() throws Exception {
        WifiAir.Device plug = WifiAir.addDevice("aa:bb:cc:dd:ee:11", "mid-plug", "plug-11", "Smart plug");
        configure("pass1234");
        waitUntilTold();

        // Both steps answered 200, and the device took the router's SSID.
        assertEquals(List.of("4:200", "8:200"), told);
        assertEquals("HomeNet", plug.ssid);
        // The pairing row is awaited for up to 5 seconds, and the device record is read after it.
        long end = System.currentTimeMillis() + 5000;
        while (cloud.store.first("pairings", "devTid", "plug-11") == null && System.currentTimeMillis() < end) Thread.sleep(20);
        JsonObject device = cloud.store.first("devices", "devTid", "plug-11");
        assertNotNull(device);
        assertEquals("7", Store.text(device, "ownerUid"));
    }

    @Test
    public void aWrongPasswordIsTold() {
        WifiAir.Device plug = WifiAir.addDevice("aa:bb:cc:dd:ee:12", "mid-plug", "plug-12", "Smart plug");
        configure("wrong");
        waitUntilTold();

        // The same two steps, the second with 500; the device never took the SSID and never
        // reached the cloud.
        assertEquals(List.of("4:200", "8:500"), told);
        assertNull(plug.ssid);
        assertNull(cloud.store.first("devices", "devTid", "plug-12"));
    }
}
