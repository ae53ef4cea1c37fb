/*
 * Drives the local-gateway set-up screens under Robolectric through the shared devices support.
 * The Wi-Fi guide is launched with the sub-device's product JSON. It is checked for the SSID it
 * shows, for its finish button's state and for the screen it starts next, including the path
 * through a denied and then granted location permission. The gateway test starts a GatewayServer,
 * pairs a sub-device with it and puts the phone on the gateway's network. It then walks the list,
 * config and finish screens, checking what the gateway recorded and what the app kept in its
 * preferences.
 */
package com.belvara.iot.devices;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.belvara.iot.presentation.ui.localgateway.GatewayListActivity;
import com.belvara.iot.presentation.ui.localgateway.LocalConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.localgateway.LocalGatewayGuideWifiActivity;
import com.belvara.iot.presentation.ui.localgateway.LocalSubDeviceConfigNetworkActivity;
import com.kunluiot.app.R;
import com.zhangke.websocket.WebSocketHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.util.Arrays;

import app.common.json.DeviceUtils;
import cloud.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local gateway: its Wi-Fi guide shows the phone's network (the location permission granted) and goes on to
 * the gateway list for the sub-device's product; the list finds the account's gateway on the phone's network, the
 * gateway looks for the product's sub-device, which joins it, and the finish screen keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalGatewayTest extends DevicesTestSupport {
    /**
     * Product JSON handed to every screen as the deviceInfo extra; its mid matches the one the
     * gateway is paired with below, so the gateway offers sensor-1 for it.
     */
    static final String SENSOR = "{\"mid\":\"mid-sensor\",\"name\":\"Door sensor\",\"productType\":\"SUB\","
            + "\"displayName\":{\"zh_CN\":\"Door sensor\",\"en_US\":\"Door sensor\"}}";

    /**
     * With the phone on HomeNet, the guide shows that SSID and enables its finish button; the
     * click must start the gateway list with the deviceInfo string passed through unchanged.
     */
    @Test
    public void guidesToTheGatewayList() {
        onWifi("HomeNet");
        LocalGatewayGuideWifiActivity guide = launch(LocalGatewayGuideWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalGatewayGuideWifiActivity.class).putExtra("deviceInfo", SENSOR));

        assertEquals("HomeNet", guide.mWifiName.getText().toString());
        assertTrue(guide.btnFinish.isEnabled());
        guide.findViewById(R.id.btn_wifi_finish).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GatewayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SENSOR, next.getStringExtra("deviceInfo"));
    }

    /** Without the location permission the guide asks the user for it, and shows the network once allowed. */
    @Test
    public void asksForTheLocationAndShowsTheNetworkOnceAllowed() {
        onWifi("HomeNet");
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both permissions are denied before launch, so the guide has to request them when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        LocalGatewayGuideWifiActivity guide = launch(LocalGatewayGuideWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalGatewayGuideWifiActivity.class).putExtra("deviceInfo", SENSOR));

        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertNotNull("the user is asked", asked);
        // Compared as lists, so both the permissions asked for and their order must match.
        assertEquals(Arrays.asList(location), Arrays.asList(asked.requestedPermissions));
        // The shadow's grant comes before the callback so that the guide, should it check the
        // permission again, sees the same answer as the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // Calling the callback by hand stands in for the user's reply, reusing the request code
        // the guide asked with.
        guide.onRequestPermissionsResult(asked.requestCode, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("HomeNet", guide.mWifiName.getText().toString());
    }

    /** With no Wi-Fi the guide shows what Android answers, and doesn't go on. */
    @Test
    public void staysWithoutWifi() {
        // There is no onWifi call here, so the phone has no network when the guide reads it.
        LocalGatewayGuideWifiActivity guide = launch(LocalGatewayGuideWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalGatewayGuideWifiActivity.class).putExtra("deviceInfo", SENSOR));

        // Android reports this placeholder SSID when there is no Wi-Fi; the guide shows it as is
        // and keeps the button off.
        assertEquals("<unknown ssid>", guide.mWifiName.getText().toString());
        assertFalse(guide.btnFinish.isEnabled());
    }

    /**
     * End-to-end path through a gateway: the list, sub-device config and finish screens, checked
     * against what the gateway recorded and what the app kept.
     */
    @Test
    public void configuresASubDeviceThroughTheGateway() throws Exception {
        GatewayServer gateway = GatewayServer.start("gw-1", "key-gw-1");
        // The finally block stops the gateway even when an assertion fails.
        try {
            gateway.pair("mid-sensor", "sensor-1");
            // Registers gw-1, the gateway's own id, as an account device of type GATEWAY.
            device("gw-1", "Gateway").addProperty("devType", "GATEWAY");
            byte[] phone = gateway.host().getAddress();
            phone[3] = 1;
            onWifi("HomeNet", InetAddress.getByAddress(phone));

            GatewayListActivity list = launch(GatewayListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GatewayListActivity.class).putExtra("deviceInfo", SENSOR));
            // The adapter only exists once the search has an answer, so it is checked for null
            // before the count.
            waitFor("the gateway", () -> list.gatewayAdapter != null && list.gatewayAdapter.getItemCount() == 1);
            // The row is clicked only after the socket to the listed gateway is up.
            waitFor("its socket", () -> WebSocketHandler.getWebSocket(list.gatewayUrls.get(0)).isConnect());
            row(list.mRecyclerView, 0).performClick();
            LocalSubDeviceConfigNetworkActivity config = (LocalSubDeviceConfigNetworkActivity) openNext(LocalSubDeviceConfigNetworkActivity.class);
            // Waits for the config screen to finish before reading the sub-device it found.
            waitFor("the sub-device", () -> config.finished);

            assertEquals("sensor-1", config.subDevTid);
            // The gateway's own record: sensor-1 joined under product mid-sensor.
            waitFor("it to join", () -> "mid-sensor".equals(gateway.subDevices.get("sensor-1")));
            config.mBtnFinish.performClick();
            openNext(LocalConfigNetworkFinishActivity.class).findViewById(R.id.btn_finish).performClick();
            // The finish screen keeps the pair in the localDevices preference as JSON text, and
            // both ids must be there.
            String kept = DeviceUtils.getPreference(RuntimeEnvironment.getApplication(), "localDevices", "").toString();
            assertTrue(kept, kept.contains("\"subDevTid\":\"sensor-1\"") && kept.contains("\"devTid\":\"gw-1\""));
        } finally {
            gateway.stop(1000);
        }
    }
}
