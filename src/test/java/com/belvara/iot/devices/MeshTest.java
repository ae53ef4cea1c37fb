package com.belvara.iot.devices;

import android.content.Intent;
import android.view.ViewGroup;

import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;
import com.belvara.iot.presentation.ui.device.BluetoothConfigActivity;
import com.belvara.iot.presentation.ui.device.BluetoothGroupActivity;
import com.belvara.iot.presentation.ui.device.BluetoothGroupListActivity;
import com.belvara.iot.presentation.ui.device.BluetoothListActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.device.DeviceListFragment;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.foundation.MeshAir;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.bluetooth.BluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.iot.common.event.message.EventMessage2;
import app.ui.helper.MeshManager;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A Bluetooth mesh light: provisioned into the phone's mesh, its models bound to the app key, registered with
 * the cloud in the family's room and named there; a light in a mesh group; the mesh products that the home learns.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshTest extends DevicesTestSupport {

    static final byte[] UUID = {0x11, 0x02, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
            0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x09};

    /** The light provisioned through the app's Bluetooth set-up screen, up to the finish screen that it starts. */
    Intent provision(MeshAir.Device light) {
        AdvertisingDevice seen = new AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(light.mac), -50,
                light.scanRecord());
        ActivityController<BluetoothConfigActivity> screen = Robolectric.buildActivity(BluetoothConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothConfigActivity.class)
                        .putExtra("products", bulb).putExtra("mac", light.mac).putExtra("advertisingDevice", seen)).setup();
        waitForStart();
        screen.destroy(); // it finished itself
        return started(ConfigNetworkFinishActivity.class);
    }

    ProductsBean bulb;

    @Before
    public void aMeshProduct() {
        bulb = product("mid-bulb", "Mesh bulb", "ROOM_BLE", "BLUETOOTH");
    }

    @Test
    public void provisionsBindsAndRegistersALight() {
        MeshAir.Device light = MeshAir.addLight("C0:11:22:33:44:55", UUID);
        int address = MeshManager.getInstance().meshInfo.provisionIndex;
        Intent finish = provision(light);

        assertEquals(address, light.address);
        assertTrue(light.bound);
        NodeInfo node = MeshManager.getInstance().meshInfo.getDeviceByMeshAddress(address);
        assertEquals(2, node.state);
        assertNotNull(node.compositionData);
        JsonObject device = store.first("devices", "bluetoothId", "11023344556677881122334455667709");
        assertEquals(Store.text(account, "uid"), Store.text(device, "ownerUid"));
        assertEquals(Store.text(folder, "folderId"), Store.text(device, "folderId"));
        assertTrue(finish.getBooleanExtra("isBluetooth", false));
        // the cloud's light, known by its UUID, is the one named on the finish screen; no offline copy is kept
        assertEquals("11023344556677881122334455667709", finish.getStringExtra("devTid"));
        assertEquals(Store.text(device, "ctrlKey"), finish.getStringExtra("ctrlKey"));
        assertEquals("", DeviceUtils.getPreference(RuntimeEnvironment.getApplication(), "offline_bluetooth_device", "").toString());
        ConfigNetworkFinishActivity named = launch(ConfigNetworkFinishActivity.class, finish);
        waitFor("the push binding", () -> store.first("push_binds", "ctrlKey", Store.text(device, "ctrlKey")) != null);
        waitFor("the family's rooms", () -> named.selectedFolder != null);
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(17, java.util.Collections.singletonMap("name", "Desk light")));
        named.findViewById(R.id.btn_finish).performClick();
        waitFor("the name in the cloud", () -> "Desk light".equals(Store.text(device, "deviceName")));
    }

    /** A light that advertises twice in one scan is listed once, and its row sets it up. */
    @Test
    public void listsALightSeenTwiceOnce() {
        MeshAir.Device light = MeshAir.addLight("C0:11:22:33:44:55", UUID);
        AdvertisingDevice seen = new AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(light.mac), -50,
                light.scanRecord());
        BluetoothListActivity list = launch(BluetoothListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BluetoothListActivity.class).putExtra("products", bulb).putParcelableArrayListExtra("devices", new ArrayList<>(List.of(seen, seen))));

        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());
        row(list.mRecyclerView, 0).performClick();
        assertEquals(light.mac, started(BluetoothConfigActivity.class).getStringExtra("mac"));
    }

    /** The home learns the mesh products by the key that their lights' UUIDs carry. */
    @Test
    public void theHomeLearnsTheMeshProducts() {
        store.first("products", "mid", "mid-bulb").addProperty("productKey", "55667788");
        opened.add(Robolectric.buildActivity(MainActivity.class, new Intent()).setup().windowFocusChanged(true));
        waitFor("the mesh products", () -> !"".equals(DeviceUtils.getPreference(RuntimeEnvironment.getApplication(), "mid_pro_cache", "")));

        assertEquals("{\"55667788\":\"mid-bulb\"}", DeviceUtils.getPreference(RuntimeEnvironment.getApplication(), "mid_pro_cache", ""));
    }

    /**
     * Two lights ticked in a group subscribe to the group's address and join the cloud's group, which the group
     * screen shows at each tick, and switch with it.
     */
    @Test
    public void lightsJoinAGroupAndSwitchWithIt() {
        MeshAir.Device[] lights = twoLights();
        JsonObject group = group();
        BluetoothGroupActivity groups = launch(BluetoothGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothGroupActivity.class));
        waitFor("the groups", () -> groups.adapter.getItemCount() == 1);
        ((ViewGroup) row(groups.mRecycleView, 0).findViewById(com.yanzhenjie.recyclerview.R.id.swipe_content)).getChildAt(0).performLongClick();

        BluetoothGroupListActivity members = (BluetoothGroupListActivity) openNext(BluetoothGroupListActivity.class);
        waitFor("the lights", () -> members.devices != null && members.devices.size() == 2);
        for (int i = 0; i < 2; i++) {
            row(members.mRecycleView, i).findViewById(R.id.switch_btn).performClick();
            int joined = i + 1;
            waitFor("a light in the group, and on its screen", () -> group.getAsJsonArray("deviceList").size() == joined
                    && ((BluetoothGroupBean) groups.adapter.getData().get(0)).getDeviceList().size() == joined);
        }
        assertEquals("11023344556677881122334455667709", Store.text(group.getAsJsonArray("deviceList").get(0).getAsJsonObject(), "devTid"));

        row(groups.mRecycleView, 0).findViewById(R.id.switch_btn).performClick();
        for (MeshAir.Device light : lights) {
            assertTrue(light.subscriptions.contains(0xC001));
            waitFor("the light on", () -> light.onOff == 1);
        }
    }

    /** Two lights ticked one right after the other, the first one's subscription still running, each join the group. */
    @Test
    public void lightsTickedAtOnceBothJoinTheGroup() {
        twoLights();
        JsonObject group = group();
        BluetoothGroupListActivity.groupBean = JsonUtils2.fromJson(group.toString(), BluetoothGroupBean.class);
        BluetoothGroupListActivity members = launch(BluetoothGroupListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BluetoothGroupListActivity.class));
        waitFor("the lights", () -> members.devices != null && members.devices.size() == 2);
        for (int i = 0; i < 2; i++) row(members.mRecycleView, i).findViewById(R.id.switch_btn).performClick();
        waitFor("both lights in the group", () -> group.getAsJsonArray("deviceList").size() == 2);
    }

    /** Two lights provisioned that have told their state. */
    MeshAir.Device[] twoLights() {
        byte[] other = UUID.clone();
        other[15] = 0x0A;
        MeshAir.Device[] lights = {MeshAir.addLight("C0:11:22:33:44:55", UUID), MeshAir.addLight("C0:11:22:33:44:56", other)};
        for (MeshAir.Device light : lights) provision(light);
        new DeviceListFragment().sendOnOffGetMessage(); // as the home does: the lights tell their state
        waitFor("the lights' state", () -> MeshManager.getInstance().meshInfo.nodes.stream().allMatch(n -> n.getOnOff() != -1));
        return lights;
    }

    /** The account's mesh group "Living" at address C001, with no members yet. */
    JsonObject group() {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g-1");
        group.addProperty("groupName", "Living");
        group.addProperty("address", "C001");
        group.addProperty("ownerUid", Store.text(account, "uid"));
        group.add("deviceList", new com.google.gson.JsonArray());
        return store.insert("groups", group);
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
    }
}
