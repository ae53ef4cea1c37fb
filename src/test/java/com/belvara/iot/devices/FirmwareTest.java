package com.belvara.iot.devices;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.telink.ble.mesh.foundation.MeshAir;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;

import app.device.management.FirmwareDownloadListener;
import app.ui.helper.MeshManager;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A device's firmware from its information screen: the cloud tells whether its product has a newer one (for its
 * coordinator and MCU too), and the upgrade goes to the device over the cloud's websocket hub, or to a Bluetooth mesh
 * light from the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest extends DevicesTestSupport {
    static final int LIGHT = 0x0070;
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
        JsonObject lamp = device("lamp-1", "Lamp");
        lamp.addProperty("productPublicKey", "ppk-lamp");
        lamp.addProperty("binType", "A");
        lamp.addProperty("binVersion", "1.2");
        lamp.addProperty("online", true);
    }

    @After
    public void lightOutOfTheMesh() {
        MeshManager.getInstance().meshInfo.removeDeviceByMeshAddress(LIGHT);
    }

    DeviceInfoActivity detailsShowingAnUpdate() {
        return detailsShowingAnUpdate("lamp-1");
    }

    DeviceInfoActivity detailsShowingAnUpdate(String devTid) {
        DevicesResponse shown = new Gson().fromJson(cloudDevice(devTid), DevicesResponse.class);
        DeviceInfoActivity details = launch(DeviceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class).putExtra("roomDevices", shown));
        waitFor("the firmware check", () -> details.firmwareUpdateBean != null);
        assertEquals(text(R.string.there_are_updates), details.mItemViewDeviceFirmwareInfo.getRightText());
        return details;
    }

    @Test
    public void upgradesTheDeviceToItsProductsLatestFirmware() {
        DeviceInfoActivity details = detailsShowingAnUpdate();

        details.findViewById(R.id.btn_firmware_update).performClick();
        waitFor("the upgrade's end", () -> text(R.string.firmware_upgrade_successful).equals(toast()));

        assertEquals("1.3", Store.text(cloudDevice("lamp-1"), "binVersion"));
        assertEquals("1.3", details.mItemViewDeviceFirmwareInfo.getRightText());
    }

    /** A plug that joined through the app's Wi-Fi pairing, as the cloud keeps it, is offered its product's newer firmware. */
    @Test
    public void offersANewerFirmwareToAnAddedDevice() {
        product("mid-plug", "Smart plug", "WIFI", "WIFI");
        firmware.addProperty("productPublicKey", "ppk-mid-plug");
        plugJoined();

        detailsShowingAnUpdate("plug-21");
    }

    /** The lamp's coordinator and MCU, each behind its product's firmware of that type, are upgraded from its screen. */
    @Test
    public void upgradesTheCoordinatorAndTheMcu() {
        cloudDevice("lamp-1").addProperty("zigOtaBinVer", "2.0");
        cloudDevice("lamp-1").addProperty("mcuVer", "5");
        for (String[] kind : new String[][]{{"ZIGBEE", "2.1"}, {"MCU", "6"}}) {
            JsonObject typed = firmware.deepCopy();
            typed.addProperty("latestBinType", kind[0]);
            typed.addProperty("latestBinVer", kind[1]);
            typed.addProperty("binUrl", cloud.url() + "/firmware/lamp-" + kind[0] + ".bin");
            store.insert("firmwares", typed);
        }
        DeviceInfoActivity details = detailsShowingAnUpdate();
        waitFor("both checks", () -> details.btnCoordinatorUpdate.getVisibility() == View.VISIBLE
                && details.btnMcuUpdate.getVisibility() == View.VISIBLE);

        details.btnCoordinatorUpdate.performClick();
        waitFor("the coordinator upgraded", () -> text(R.string.updated).equals(details.mItemViewDeviceCoordinatorInfo.getRightText()));
        details.btnMcuUpdate.performClick();
        waitFor("the MCU upgraded", () -> text(R.string.updated).equals(details.mItemViewDeviceMcuInfo.getRightText()));
        assertEquals("2.1", Store.text(cloudDevice("lamp-1"), "zigOtaBinVer"));
        assertEquals("6", Store.text(cloudDevice("lamp-1"), "mcuVer"));
        assertEquals("1.2", Store.text(cloudDevice("lamp-1"), "binVersion"));
    }

    /**
     * A mesh light of the account in the phone's mesh, whose product (its bluetoothId's first two bytes) has a newer
     * firmware, this file, in the cloud: the lamp's row becomes the light's.
     */
    MeshAir.Device meshLightWithANewerFirmware(int pid, byte[] file) {
        hostFileDownloadService();
        JsonObject bulbFirmware = new JsonObject();
        bulbFirmware.addProperty("productPublicKey", "ppk-bulb");
        bulbFirmware.addProperty("latestBinVer", "2.1");
        bulbFirmware.addProperty("binUrl", cloud.url() + "/firmware/bulb-2.1.bin");
        bulbFirmware.addProperty("content", Base64.getEncoder().encodeToString(file));
        store.insert("firmwares", bulbFirmware);
        byte[] uuid = {(byte) (pid >> 8), (byte) pid, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x0A};
        MeshAir.Device light = MeshAir.addLight("C0:11:22:33:44:66", uuid);
        NodeInfo node = new NodeInfo();
        node.meshAddress = light.address = LIGHT;
        node.deviceUUID = uuid;
        node.deviceKey = light.deviceKey = new byte[16];
        light.bound = true;
        MeshInfo mesh = MeshManager.getInstance().meshInfo;
        mesh.insertDevice(node);
        MeshService.getInstance().setupMeshNetwork(mesh.convertToConfiguration());
        JsonObject bulb = cloudDevice("lamp-1");
        bulb.addProperty("productPublicKey", "ppk-bulb");
        bulb.addProperty("binVersion", "2.0");
        bulb.remove("binType");
        bulb.addProperty("devType", "BLUETOOTH");
        bulb.addProperty("bluetoothId", Arrays.bytesToHexString(uuid));
        return light;
    }

    /** The light's new version comes to the cloud and to the screen, whose update panel shows the whole progress. */
    void upgradeMeshLight(DeviceInfoActivity info, MeshAir.Device light, byte[] runs) {
        info.findViewById(R.id.btn_firmware_update).performClick();
        waitFor("the light's new firmware", () -> java.util.Arrays.equals(runs, light.firmware));
        waitFor("the cloud to learn the version", () -> "2.1".equals(info.mItemViewDeviceFirmwareInfo.getRightText()));

        assertEquals("2.1", Store.text(cloudDevice("lamp-1"), "binVersion"));
        assertEquals(text(R.string.firmware_upgrade_successful), toast());
        assertEquals("100%", info.mRateTextPercentageRing.percentText.getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.update_result_imv).getVisibility());
    }

    /** A light of product 0xE156 takes the firmware file in the vendor OTA messages, packet by packet. */
    @Test
    public void upgradesAMeshLightInItsOtaMessages() {
        byte[] file = new byte[60];
        for (int i = 0; i < file.length; i++) file[i] = (byte) (7 * i);
        MeshAir.Device light = meshLightWithANewerFirmware(0xE156, file);

        upgradeMeshLight(detailsShowingAnUpdate(), light, file);
    }

    /** A light of product 0x0211 takes it over GATT OTA, without the file's 32-byte header. */
    @Test
    public void upgradesAMeshLightOverGattOta() {
        byte[] file = new byte[100];
        for (int i = 0; i < file.length; i++) file[i] = (byte) (3 * i);
        MeshAir.Device light = meshLightWithANewerFirmware(0x0211, file);

        upgradeMeshLight(detailsShowingAnUpdate(), light, java.util.Arrays.copyOfRange(file, 32, file.length));
    }

    /** A light of product 0xE156 whose fetched file can't be read is sent no firmware, and the screen stays. */
    @Test
    public void anUnreadableFirmwareFileStartsNoOta() {
        meshLightWithANewerFirmware(0xE156, new byte[60]);
        DeviceInfoActivity details = detailsShowingAnUpdate();

        new FirmwareDownloadListener(details).completed(FileDownloader.getImpl().create(cloud.url() + "/firmware/bulb-2.1.bin")
                .setPath(new java.io.File(details.getCacheDir(), "missing.bin").getPath()));

        assertNull(details.firmwareRef.get());
    }

    /** A light of product 0x0211 that the phone's mesh doesn't hold is sent nothing, and the screen says the upgrade failed. */
    @Test
    public void aLightOutOfThePhonesMeshFailsItsUpgrade() {
        MeshAir.Device light = meshLightWithANewerFirmware(0x0211, new byte[100]);
        lightOutOfTheMesh();
        DeviceInfoActivity details = detailsShowingAnUpdate();

        details.findViewById(R.id.btn_firmware_update).performClick();
        waitFor("the upgrade's end", () -> text(R.string.firmware_upgrade_failed).equals(toast()));

        assertNull(light.firmware);
    }

    /** The firmware is withdrawn after the check: the device can't fetch it, and the screen says the upgrade failed. */
    @Test
    public void reportsAnUpgradeTheDeviceCouldNotMake() {
        DeviceInfoActivity details = detailsShowingAnUpdate();
        store.table("firmwares").remove(firmware);

        details.findViewById(R.id.btn_firmware_update).performClick();
        waitFor("the device's answer", () -> text(R.string.firmware_upgrade_failed).equals(toast()));

        assertEquals("1.2", Store.text(cloudDevice("lamp-1"), "binVersion"));
    }
}
