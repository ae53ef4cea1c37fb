/*
 * Exercises the device-management screens under Robolectric against the cloud store. Renaming goes
 * through the edit screen's result and is checked both in the cloud record and on the label.
 * Messages are seeded in the store and checked for order and read state. The room list is laid out
 * by hand to check its empty-room text and to open a device's operations from the picker.
 */
package com.belvara.iot.devices;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.common.EditNameActivity;
import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.device.DeviceMessageActivity;
import com.belvara.iot.presentation.ui.scene.OperationListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Managing the account's devices: the information screen renames a device in the cloud, the message list shows the
 * devices' messages and marks them read, and the rooms' list says when a room has none.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest extends DevicesTestSupport {

    /**
     * Renaming goes out to the cloud first; the label is checked only once the cloud record holds
     * the new name.
     */
    @Test
    public void renamesADevice() {
        JsonObject lamp = device("lamp-1", "Lamp");
        // The cloud's JSON is turned into the bean the screen takes, so the screen starts from the
        // cloud's own fields.
        DevicesResponse shown = new Gson().fromJson(lamp, DevicesResponse.class);
        DeviceInfoActivity details = launch(DeviceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class)
                        .putExtra("roomDevices", shown).putExtra("uid", Store.text(account, "uid")));

        details.findViewById(R.id.device_name).performClick();
        // The click must start the edit screen for a result; its intent is fed back below with the
        // new name, as if typed.
        Intent edit = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("name", "Desk lamp"));
        waitFor("the cloud to rename the device", () -> "Desk lamp".equals(Store.text(cloudDevice("lamp-1"), "deviceName")));

        assertEquals("Desk lamp", details.mTvDeviceName.getText().toString());
    }

    @Test
    public void showsMessagesAndMarksThemAllRead() {
        device("lamp-2", "Lamp");
        // Two unread messages for lamp-2, m0 and m1, reported at 1000 and 1001.
        for (int i = 0; i < 2; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", "m" + i);
            message.addProperty("devTid", "lamp-2");
            message.addProperty("subject", "Alarm " + i);
            message.addProperty("content", "Smoke " + i);
            message.addProperty("isRead", false);
            message.addProperty("reportTime", 1000L + i);
            store.insert("messages", message);
        }
        DeviceMessageActivity messages = launch(DeviceMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceMessageActivity.class));
        waitFor("the messages", () -> messages.mMessages.size() == 2);
        // The one with the later reportTime, Alarm 1 at 1001, is expected first.
        assertEquals("Alarm 1", messages.mMessages.get(0).getSubject());

        messages.mTvSetAllRead.performClick();
        // Both sides must agree: no unread row is left in the store, and the first shown message
        // is marked read.
        waitFor("all read", () -> store.where("messages", m -> !m.get("isRead").getAsBoolean()).isEmpty()
                && messages.mMessages.get(0).isIsRead());
        assertEquals(text(R.string.set_successfully), toast());
    }

    @Test
    public void anEmptyRoomSaysItHasNoDevices() throws InterruptedException {
        connectHub();
        DeviceManagementActivity management = launch(DeviceManagementActivity.class, new Intent());
        waitFor("the rooms", () -> management.folders.size() == 1);
        // A ListView isn't laid out here until populateItems builds its rows; the single room is
        // then child 0.
        shadowOf(management.mListView).populateItems();
        TextView none = management.mListView.getChildAt(0).findViewById(R.id.tv_no_data);

        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(text(R.string.home_no_devices), none.getText().toString());
    }

    /** A room that comes with no device list at all says so too. */
    @Test
    public void aRoomWithNoDeviceListSaysItHasNoDevices() throws InterruptedException {
        connectHub();
        DeviceManagementActivity management = launch(DeviceManagementActivity.class, new Intent());
        waitFor("the rooms", () -> management.folders.size() == 1);
        // Clears the room's list after it has loaded, so the row is built from a null list.
        management.folders.get(0).setDeviceList(null);
        shadowOf(management.mListView).populateItems();

        assertEquals(View.VISIBLE, management.mListView.getChildAt(0).findViewById(R.id.tv_no_data).getVisibility());
    }

    /** The picker opens the operations of a device that the frames on hand (an earlier visit's, from before it came) don't name. */
    @Test
    public void picksADeviceThatTheFramesOnHandDontName() throws InterruptedException {
        connectHub();
        device("plug-3", "Plug").addProperty("mid", "mid-plug");
        // With isDeviceManagement false the screen opens as a device picker.
        DeviceManagementActivity picker = launch(DeviceManagementActivity.class, new Intent().putExtra("isDeviceManagement", false));
        // Waits until the rooms and the status map built from the frames are both in.
        waitFor("the devices and their frames", () -> picker.folders.size() == 1 && picker.deviceAdapter.statusMap != null);
        // Caches an empty frame list for the current family and shows that family again, so the
        // frames on hand name no device.
        d.i.a.a.d.m.q.AppUtils.putCache("https://api.example/family/device/protocol/v2/" + picker.currentFamily.getFamilyId(), "[]");
        picker.showFamily(picker.currentFamily);
        shadowOf(picker.mListView).populateItems();
        ListView room = picker.mListView.getChildAt(0).findViewById(R.id.ls_room_devices);
        // The devices sit in a nested list inside the room's row, which needs its own
        // populateItems before its first item can be clicked.
        shadowOf(room).populateItems();
        room.performItemClick(room.getChildAt(0), 0, 0);

        started(OperationListActivity.class);
    }
}
