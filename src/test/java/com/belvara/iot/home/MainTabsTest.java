/*
 * Drives the main activity's tabs against the shared store and the hub's WebSocket, and checks
 * what the cloud ends up holding. Each test seeds a family, rooms and devices, builds
 * MainActivity, gives its window focus, then waits for the home fragment to load before tapping. A
 * switch tap builds a command from the device's quick operation, keeps it in the app's
 * pendingMessage and marks the new state in the local list, while the hub records the switched
 * power in its virtual_devices table. deviceList gathers the wait for a loaded device list and a
 * connected socket that several tests share.
 */
package com.belvara.iot.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.home.MyHomeFragment;
import com.belvara.iot.presentation.ui.home.RoomDevicesActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.view.dialog.SelectFamilyDialog;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.zhangke.websocket.SimpleListener;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the main tabs; the home tab lists the family's rooms and their devices and switches a
 * device (or a gateway's sub-device) from the list, one command a tap; the mine tab shows the
 * account and how many devices it has.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends HomeTestSupport {

    /**
     * Kitchen is the family's second room after the whole-house root, which fixes its place in the
     * room list.
     */
    @Test
    public void homeTabListsTheRoomsAndTheirDevicesAndSwitchesOne() {
        JsonObject family = family("Sunny home");
        JsonObject kitchen = room(family, "Kitchen");
        JsonObject lamp = device(kitchen, "Lamp");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Focus is given as a shown activity would have it, before the test waits on the home
        // tab's content.
        controller.windowFocusChanged(true);
        MainActivity main = controller.get();
        MyHomeFragment home = main.homeFragment;
        waitFor("the families", () -> "Sunny home".equals(home.mTvFamilyName.getText().toString()));
        // The one family seeded becomes the app's current family once loaded.
        assertEquals(Store.text(family, "familyId"), MainApplication.sInstance.getFamily().getFamilyId());

        // the rooms tab: the "add" tile first, then the family's rooms by their order
        click(home.mTopTab.findViewById(R.id.top_tab_room));
        idle();
        ViewPager pager = home.roomFragment.mViewPager;
        // Three folders: the add tile at 0, root at 1 and Kitchen at 2, as room() numbers
        // folderSort 1 then 2.
        waitFor("the rooms", () -> pager.getAdapter() != null && home.roomFragment.folders.size() == 3);
        ListView rooms = (ListView) pager.getChildAt(0);
        assertEquals("Kitchen", home.roomFragment.folders.get(2).getFolderName());
        // Position 2 is Kitchen, so the screen started next is that room's device grid.
        rooms.performItemClick(null, 2, 2);

        RoomDevicesActivity roomScreen = next(RoomDevicesActivity.class);
        assertEquals("Kitchen", roomScreen.mViewTitle.mTitleTv.getText().toString());
        GridView grid = roomScreen.mGridView;
        waitFor("the room's devices", () -> grid.getAdapter().getCount() == 1);
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("Lamp", ((TextView) card.findViewById(R.id.tv_device_name)).getText().toString());

        // the card's switch sends the other state of the quick operation to the hub
        waitFor("the hub's socket", () -> MainApplication.sInstance.webSocketManager != null
                && MainApplication.sInstance.webSocketManager.isConnect());
        // The tap sends nothing until the socket is up, hence the wait above.
        click(card.findViewById(R.id.iv_device_switch));
        String command = MainApplication.sInstance.pendingMessage;
        assertTrue(command, command.contains("\"appSend\"") && command.contains(Store.text(lamp, "devTid")));
        // The quick operation held OFF, so the tap sends ON's value 1 for "power".
        assertTrue(command, command.contains("\"power\":1"));
        // The local list flips to ON as soon as the command is sent, before the hub's reply.
        assertEquals("ON", ((java.util.Map) roomScreen.devices.get(0).getQuickOperationConfigList().get(0)).get("value"));
        // virtual_devices holds, per devTid, what the hub has applied to that device.
        waitFor("the hub to get it", () -> {
            JsonObject state = store.first("virtual_devices", "device", Store.text(lamp, "devTid"));
            return state != null && state.getAsJsonObject("data").has("power");
        });
        assertEquals(1, store.first("virtual_devices", "device", Store.text(lamp, "devTid"))
                .getAsJsonObject("data").get("power").getAsInt());
    }

    @Test
    public void theDeviceListSwitchesADevice() {
        JsonObject lamp = device(room(family("Sunny home"), "Kitchen"), "Lamp");
        // Two rows: the lamp and the add tile.
        MyHomeFragment home = deviceList(2);
        List<String> replies = new CopyOnWriteArrayList<>();
        // Collects every socket message from here on, so replies to this test's commands can be
        // counted.
        MainApplication.sInstance.webSocketManager.addListener(new SimpleListener() {
            @Override
            public <T> void onMessage(String message, T data) {
                replies.add(message);
            }
        });
        click(row(home.deviceFragment.mRecyclerView, 0).findViewById(R.id.iv_device_switch));
        String command = MainApplication.sInstance.pendingMessage;
        assertTrue(command, command.contains("\"devTid\":\"" + Store.text(lamp, "devTid") + "\"")
                && command.contains("\"ctrlKey\":\"key-") && command.contains("\"power\":1"));
        assertEquals("ON", ((java.util.Map) home.deviceFragment.deviceList.get(0).getQuickOperationConfigList().get(0)).get("value"));
        waitFor("the hub to get it", () -> {
            JsonObject state = store.first("virtual_devices", "device", Store.text(lamp, "devTid"));
            return state != null && state.getAsJsonObject("data").has("power");
        });
        // one command a tap: the hub answers everything sent before a later message first
        MainApplication.sInstance.webSocketManager.send("{\"msgId\":0,\"action\":\"after\"}");
        waitFor("the hub's answers", () -> replies.stream().anyMatch(r -> r.contains("afterResp")));
        // Exactly one appSendResp shows that one tap sent one command.
        assertEquals(1, replies.stream().filter(r -> r.contains("appSendResp")).count());
    }

    @Test
    public void theDeviceListSwitchesASubDevice() {
        JsonObject kitchen = room(family("Sunny home"), "Kitchen");
        JsonObject gateway = device(kitchen, "Gateway");
        JsonObject plug = device(kitchen, "Plug");
        plug.addProperty("devType", "SUB");
        plug.addProperty("parentDevTid", Store.text(gateway, "devTid"));
        // Three rows (add tile, gateway, plug); row 1 is the plug, whose switch the hub applies
        // under the plug's own devTid.
        click(row(deviceList(3).deviceFragment.mRecyclerView, 1).findViewById(R.id.iv_device_switch));
        waitFor("the hub to switch the plug", () -> store.first("virtual_devices", "device", Store.text(plug, "devTid")) != null);
        assertEquals(1, store.first("virtual_devices", "device", Store.text(plug, "devTid"))
                .getAsJsonObject("data").get("power").getAsInt());
        // The gateway gets no record, so the command was not sent to the parent.
        assertNull(store.first("virtual_devices", "device", Store.text(gateway, "devTid")));
    }

    @Test
    public void theDeviceListShowsASubDeviceLoggingOut() {
        JsonObject kitchen = room(family("Sunny home"), "Kitchen");
        JsonObject gateway = device(kitchen, "Gateway");
        JsonObject plug = device(kitchen, "Plug");
        JsonObject heater = device(kitchen, "Heater");
        // Both sub-devices share the gateway's ctrlKey as parentCtrlKey, so only the devTid tells
        // them apart.
        for (JsonObject sub : new JsonObject[]{plug, heater}) {
            sub.addProperty("devType", "SUB");
            sub.addProperty("parentDevTid", Store.text(gateway, "devTid"));
            sub.addProperty("parentCtrlKey", Store.text(gateway, "ctrlKey"));
        }
        MyHomeFragment home = deviceList(4);
        RecyclerView list = home.deviceFragment.mRecyclerView;
        // the cloud tells the app that the heater, behind the gateway, logged out
        String logout = "{\"action\":\"devLogout\",\"params\":{\"devTid\":\"" + Store.text(heater, "devTid")
                + "\",\"ctrlKey\":\"" + Store.text(gateway, "ctrlKey") + "\"}}";
        // Pushed from the hub to every connected client, the way the cloud would send it.
        for (WebSocket conn : hub.getConnections()) conn.send(logout);
        waitFor("the heater shown offline", () -> onlineStatus(home, list, heater) == View.GONE);
        // Only the heater goes offline, even though the gateway's ctrlKey was in the message.
        assertEquals(View.VISIBLE, onlineStatus(home, list, gateway));
        assertEquals(View.VISIBLE, onlineStatus(home, list, plug));
    }

    /** The visibility of the online mark on the device list's row of that device. */
    private static int onlineStatus(MyHomeFragment home, RecyclerView list, JsonObject device) {
        // A linear search for the device's row; a device not in the list runs past its end and the
        // get fails.
        int position = 0;
        while (!Store.text(device, "devTid").equals(home.deviceFragment.deviceList.get(position).getDevTid())) position++;
        return row(list, position).findViewById(R.id.online_status).getVisibility();
    }

    @Test
    public void anAccountWithNoFamilyGoesBackToTheSecurityTab() {
        // No family is seeded, so the home tab has nothing to load; the tabs must still switch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.windowFocusChanged(true);
        MyHomeFragment home = controller.get().homeFragment;
        click(home.mTopTab.findViewById(R.id.top_tab_security));
        click(home.mTopTab.findViewById(R.id.top_tab_device));
        click(home.mTopTab.findViewById(R.id.top_tab_security));
        // After security, device, security, the security fragment is the one shown, not hidden.
        assertFalse(home.securityFragment.isHidden());
    }

    /** The home tab once its device list holds that many rows (the add tile too) and the hub is joined. */
    static MyHomeFragment deviceList(int rows) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.windowFocusChanged(true);
        MyHomeFragment home = controller.get().homeFragment;
        // rows counts the add tile, so one device needs 2; the test waits for the exact count so
        // that every seeded device has loaded.
        waitFor("the family's devices and the add tile", () -> home.deviceFragment != null && home.deviceFragment.deviceList.size() == rows);
        // A switch tap needs the socket connected, so callers get a home tab ready to send.
        waitFor("the hub's socket", () -> MainApplication.sInstance.webSocketManager != null
                && MainApplication.sInstance.webSocketManager.isConnect());
        return home;
    }

    @Test
    public void switchingTheFamilyShowsTheOtherFamilysRooms() {
        room(family("Sunny home"), "Kitchen");
        JsonObject beach = family("Beach house");
        room(beach, "Terrace");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.windowFocusChanged(true);
        MyHomeFragment home = controller.get().homeFragment;
        // Both families load and the first, Sunny home, becomes current.
        waitFor("the families", () -> home.families.size() == 2);
        click(home.mTopTab.findViewById(R.id.top_tab_room));
        waitFor("the first family's rooms", () -> home.roomFragment.folders.size() == 3
                && "Kitchen".equals(home.roomFragment.folders.get(2).getFolderName()));
        click(home.getView().findViewById(R.id.ll_family_name));
        SelectFamilyDialog dialog = (SelectFamilyDialog) ShadowDialog.getLatestDialog();
        // Item 1 is Beach house; the dialog's confirm button then makes it the current family.
        dialog.mListView.performItemClick(null, 1, 1);
        click(dialog.findViewById(R.id.dialog_btn_login));
        // The switch takes effect on confirmation, so no wait is needed before reading the current
        // family.
        assertEquals(Store.text(beach, "familyId"), MainApplication.sInstance.getFamily().getFamilyId());
        assertEquals("Beach house", home.mTvFamilyName.getText().toString());
        waitFor("the other family's rooms", () -> home.roomFragment.folders.size() == 3
                && "Terrace".equals(home.roomFragment.folders.get(2).getFolderName()));
    }

    @Test
    public void theMineTabShowsTheAccountAndItsDeviceCount() {
        JsonObject family = family("Sunny home");
        // Two devices in two rooms of one family; the mine tab counts them together.
        device(room(family, "Kitchen"), "Lamp");
        device(room(family, "Hall"), "Fan");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        controller.windowFocusChanged(true);
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_mine));
        waitFor("the account", () -> main.mineFragment.deviceCount.getText().length() > 0
                && main.mineFragment.mUserNameTv.getText().length() > 0);
        // The count is shown as the number, a space and the devices_count string: "2 " plus that
        // text.
        assertEquals("2 " + text(R.string.devices_count), main.mineFragment.deviceCount.getText().toString());
        assertEquals(Store.text(account, "name"), main.mineFragment.mUserNameTv.getText().toString());
    }
}
