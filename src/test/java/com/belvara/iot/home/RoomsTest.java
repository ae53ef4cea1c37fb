/*
 * Walks the room screens through their UI and checks the results in the store's folders table. A
 * family's first folder in the store is its root, shown as the whole-house header with its devices
 * listed under it. The rooms are that family's other folders. Each test launches
 * RoomManagementActivity or RoomAddActivity with the family id, then reads fields such as items,
 * headerDevices and rootFolder. Every step that reaches the server is followed by a waitFor,
 * because list reloads and store changes happen only after the reply.
 */
package com.belvara.iot.home;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.room.RoomAddActivity;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;
import com.belvara.iot.view.dialog.SelectRoomDialog;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: rooms: add, rename, move a device into one, delete, order them by dragging; and the room name rule.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest extends HomeTestSupport {

    @Test
    public void addsRenamesFillsAndDeletesARoom() {
        JsonObject family = family("Sunny home");
        // The family's first folder is its root, and the lamp starts there.
        JsonObject root = store.where("folders", "familyId", Store.text(family, "familyId")).get(0);
        JsonObject lamp = device(root, "Lamp");
        RoomManagementActivity rooms = launch(RoomManagementActivity.class,
                new Intent().putExtra("familyId", Store.text(family, "familyId")));
        waitFor("the rooms", () -> rooms.rootFolder != null);
        // The root is not one of the rooms, so the room list starts empty.
        assertEquals(0, rooms.items.size());

        // add "Bedroom"
        click(rooms.findViewById(R.id.iv_add_room));
        RoomAddActivity add = next(RoomAddActivity.class);
        add.mEtRoomName.setText("Bedroom");
        click(add.findViewById(R.id.fl_title_right));
        // The add screen finishes once the new folder is saved. The folder is then found in the
        // store by name and must belong to this family.
        waitFor("the new room", add::isFinishing);
        JsonObject bedroom = store.first("folders", "folderName", "Bedroom");
        assertEquals(Store.text(family, "familyId"), Store.text(bedroom, "familyId"));
        waitFor("the list to reload", () -> rooms.items.size() == 1);

        // rename it from its row
        click(rowOf(rooms, 0).findViewById(R.id.iv_room_edit));
        RoomAddActivity edit = next(RoomAddActivity.class);
        assertEquals("Bedroom", edit.mEtRoomName.getText().toString());
        // An underscore passes the name rule, unlike the "!" that aRoomNameMustFollowTheRule shows
        // being refused.
        edit.mEtRoomName.setText("Guest_room");
        click(edit.findViewById(R.id.fl_title_right));
        waitFor("the rename", edit::isFinishing);
        // The rename changes the same stored folder row that was created above.
        assertEquals("Guest_room", Store.text(bedroom, "folderName"));

        // move the lamp from the whole house into the room
        waitFor("the whole house's devices", () -> rooms.headerDevices.size() == 1);
        // The header list's first row is the lamp, and its move control opens a SelectRoomDialog.
        click(rooms.mHeaderRoomListView.getAdapter().getView(0, null, rooms.mHeaderRoomListView)
                .findViewById(R.id.tv_devices_move));
        SelectRoomDialog dialog = (SelectRoomDialog) ShadowDialog.getLatestDialog();
        // The first listed room is chosen through the dialog's listener, as a tap on it would
        // choose it.
        dialog.listener.onSelected(dialog.rooms.get(0));
        // The lamp's stored folderId becomes Bedroom's, and then the success toast follows.
        waitFor("the move", () -> Store.text(bedroom, "folderId").equals(Store.text(lamp, "folderId")));
        waitFor("the reply", () -> text(R.string.device_moved_successfully).equals(toast()));

        // delete it: its device goes back to the whole house
        waitFor("the list to reload", () -> rooms.items.size() == 1);
        // The title's right button is pressed before the row's delete control, and the deletion is
        // confirmed in the dialog.
        click(rooms.findViewById(R.id.fl_title_right));
        click(rowOf(rooms, 0).findViewById(R.id.fl_room_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the deletion", () -> store.first("folders", "folderId", Store.text(bedroom, "folderId")) == null);
        assertEquals(Store.text(root, "folderId"), Store.text(lamp, "folderId"));
        waitFor("the list to reload", () -> rooms.items.isEmpty());
    }

    @Test
    public void draggingARoomOntoAnotherSavesTheNewOrder() {
        JsonObject family = family("Sunny home");
        // Kitchen is created before Bedroom.
        JsonObject kitchen = room(family, "Kitchen");
        JsonObject bedroom = room(family, "Bedroom");
        RoomManagementActivity rooms = launch(RoomManagementActivity.class,
                new Intent().putExtra("familyId", Store.text(family, "familyId")));
        waitFor("the rooms", () -> rooms.items.size() == 2 && rooms.rootClicked);
        // the whole house opens first; closed, the rooms can be dragged
        click(rooms.mHeaderRoot);
        assertTrue(rooms.mRecyclerView.isLongPressDragEnabled());

        // Drags the row at position 0 onto the row at position 1 through the list's move listener.
        rooms.itemMoveListener.onItemMove(rooms.mRecyclerView.findViewHolderForAdapterPosition(0),
                rooms.mRecyclerView.findViewHolderForAdapterPosition(1));
        // After the swap, Kitchen is stored with folderSort 3 and Bedroom with 2, and Bedroom
        // heads the list, so the lower sort value is listed first.
        waitFor("the new order", () -> kitchen.get("folderSort").getAsInt() == 3);
        assertEquals(2, bedroom.get("folderSort").getAsInt());
        assertEquals("Bedroom", ((FamilyFolderResponse) rooms.items.get(0)).getFolderName());

        // A second screen loads from the store, which proves the order was saved and not only held
        // in memory.
        RoomManagementActivity again = launch(RoomManagementActivity.class,
                new Intent().putExtra("familyId", Store.text(family, "familyId")));
        waitFor("the rooms in the saved order", () -> again.items.size() == 2
                && "Bedroom".equals(((FamilyFolderResponse) again.items.get(0)).getFolderName()));
    }

    @Test
    public void aRoomNameMustFollowTheRule() {
        JsonObject family = family("Sunny home");
        RoomAddActivity add = launch(RoomAddActivity.class,
                new Intent().putExtra("isAdd", true).putExtra("familyId", Store.text(family, "familyId")));
                // With the name left empty, saving only shows a toast.
                click(add.findViewById(R.id.fl_title_right));
        assertEquals(text(R.string.please_enter_the_new_room_name), toast());
        add.mEtRoomName.setText("Living room!");
        click(add.findViewById(R.id.fl_title_right));
        // A name with "!" is refused by the special-character check: the screen stays open and no
        // folder is stored.
        assertEquals(text(R.string.family_name_cannot_contain_special_characters), toast());
        assertFalse(add.isFinishing());
        assertNull(store.first("folders", "folderName", "Living room!"));
    }

    /** The row view of the room at position, bound as the list shows it. */
    private static View rowOf(RoomManagementActivity rooms, int position) {
        // findViewByPosition gives null for a row that is not laid out, and the assertion then
        // names the missing position.
        View row = rooms.mRecyclerView.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }
}
