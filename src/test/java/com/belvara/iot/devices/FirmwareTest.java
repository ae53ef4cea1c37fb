package com.belvara.iot.devices;

import android.content.Intent;

import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.device.DeviceDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.Store;

import static org.junit.Assert.assertEquals;

/**
 * A device's firmware from its details screen: the cloud tells whether its product has a newer one, and the upgrade
 * goes to the device over the cloud's websocket hub.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest extends DevicesTestSupport {
    JsonObject firmware;

    @Before
    public void lampWithANewerFirmware() throws Exception {
        connectHub();
        firmware = new JsonObject();
        firmware.addProperty("productPublicKey", "ppk-lamp");
        firmware.addProperty("latestBinType", "A");
        firmware.addProperty("latestBinVer", "1.3");
        firmware.addProperty("binUrl", cloud.url() + "/firmware/lamp-1.3.bin");
        firmware.addProperty("md5", "5d41402abc4b2a76b9719d911017c592");
        firmware.addProperty("size", 4096);
        store.insert("firmwares", firmware);
        JsonObject lamp = new JsonObject();
        lamp.addProperty("devTid", "lamp-1");
        lamp.addProperty("ctrlKey", "key-lamp-1");
        lamp.addProperty("deviceName", "Lamp");
        lamp.addProperty("devType", "INDEPENDENT");
        lamp.addProperty("productPublicKey", "ppk-lamp");
        lamp.addProperty("binType", "A");
        lamp.addProperty("binVersion", "1.2");
        lamp.addProperty("online", true);
        lamp.addProperty("ownerUid", Store.text(account, "uid"));
        lamp.addProperty("folderName", Store.text(folder, "folderName"));
        store.insert("devices", lamp);
    }

    DeviceDetailsActivity detailsShowingAnUpdate() {
        DevicesResponse lamp = new Gson().fromJson(cloudDevice("lamp-1"), DevicesResponse.class);
        DeviceDetailsActivity details = launch(DeviceDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class).putExtra("roomDevices", lamp));
        waitFor("the firmware check", () -> details.firmwareUpdateBean != null);
        assertEquals(text(R.string.there_are_updates), details.mItemViewDeviceFirmwareInfo.getRightText());
        return details;
    }

    @Test
    public void upgradesTheDeviceToItsProductsLatestFirmware() {
        DeviceDetailsActivity details = detailsShowingAnUpdate();

        details.findViewById(R.id.btn_firmware_update).performClick();
        waitFor("the upgrade's end", () -> text(R.string.firmware_upgrade_successful).equals(toast()));

        assertEquals("1.3", Store.text(cloudDevice("lamp-1"), "binVersion"));
        assertEquals("1.3", details.mItemViewDeviceFirmwareInfo.getRightText());
    }

    /** The firmware is withdrawn after the check: the device can't fetch it, and the screen says the upgrade failed. */
    @Test
    public void reportsAnUpgradeTheDeviceCouldNotMake() {
        DeviceDetailsActivity details = detailsShowingAnUpdate();
        store.table("firmwares").remove(firmware);

        details.findViewById(R.id.btn_firmware_update).performClick();
        waitFor("the device's answer", () -> text(R.string.firmware_upgrade_failed).equals(toast()));

        assertEquals("1.2", Store.text(cloudDevice("lamp-1"), "binVersion"));
    }
}
