package com.belvara.iot.devices;

import android.content.Intent;
import android.widget.CheckBox;

import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.presentation.ui.device.BluetoothConfigActivity;
import com.belvara.iot.presentation.ui.device.BluetoothGroupActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.scenes.ScenesTestSupport;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.foundation.MeshAir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.bluetooth.BluetoothAdapter;

import app.ui.helper.MeshManager;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A Bluetooth mesh light: provisioned into the phone's mesh, its models bound to the app key, and registered with
 * the cloud in the family's room.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshTest extends DevicesTestSupport {

    static final byte[] UUID = {0x11, 0x02, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
            0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x09};

    @Test
    public void provisionsBindsAndRegistersALight() {
        ProductsBean bulb = product("mid-bulb", "Mesh bulb", "ROOM_BLE", "BLUETOOTH");
        MeshAir.Device light = MeshAir.addLight("C0:11:22:33:44:55", UUID);
        int address = MeshManager.getInstance().meshInfo.provisionIndex;
        AdvertisingDevice seen = new AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(light.mac), -50,
                light.scanRecord());

        launch(BluetoothConfigActivity.class, new Intent(RuntimeEnvironment.getApplication(), BluetoothConfigActivity.class)
                .putExtra("products", bulb).putExtra("mac", light.mac).putExtra("advertisingDevice", seen));
        waitFor("the light to be registered", () -> store.first("devices", "bluetoothId", "11023344556677881122334455667709") != null);
        waitForStart();

        assertEquals(address, light.address);
        assertTrue(light.bound);
        NodeInfo node = MeshManager.getInstance().meshInfo.getDeviceByMeshAddress(address);
        assertEquals(2, node.state);
        assertNotNull(node.compositionData);
        JsonObject device = store.first("devices", "bluetoothId", "11023344556677881122334455667709");
        assertEquals(Store.text(account, "uid"), Store.text(device, "ownerUid"));
        assertEquals(Store.text(folder, "folderId"), Store.text(device, "folderId"));
        assertTrue(started(ConfigNetworkFinishActivity.class).getBooleanExtra("isBluetooth", false));
    }

    /** The group screen lists the account's mesh groups from the cloud, and only the account's. */
    @Test
    public void listsTheAccountsGroups() {
        for (String owner : new String[]{Store.text(account, "uid"), "someone-else"}) {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", "g-" + owner);
            group.addProperty("groupName", "Lights of " + owner);
            group.addProperty("ownerUid", owner);
            group.addProperty("address", "C001");
            group.add("deviceList", new com.google.gson.JsonArray());
            store.insert("groups", group);
        }
        BluetoothGroupActivity groups = launch(BluetoothGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothGroupActivity.class));
        waitFor("the groups", () -> groups.adapter.getItemCount() > 0);

        assertEquals(1, groups.adapter.getItemCount());
        assertEquals("Lights of " + Store.text(account, "uid"), ((com.belvara.iot.bean.mesh.group.BluetoothGroupBean) groups.adapter.getData().get(0)).getGroupName());

        // the group's switch is a check box, which a tap turns on
        CheckBox on = ScenesTestSupport.row(groups.mRecycleView, 0).findViewById(R.id.switch_btn);
        on.performClick();
        assertTrue(on.isChecked());
    }
}
