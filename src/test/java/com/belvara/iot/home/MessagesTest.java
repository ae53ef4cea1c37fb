/*
 * Drives the message-centre screens through the UI and checks both what they show and what the
 * test store holds afterwards. The two helpers seed the store's pushHistory and messages tables.
 * Each test then launches a screen, clicks through it, waits for the asynchronous loads and server
 * replies, and asserts on activity fields and on store rows. The tests read the read and isRead
 * flags off the objects that store.insert returned, so they rely on those objects reflecting later
 * changes made through the store.
 */
package com.belvara.iot.home;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.presentation.ui.common.MessageActivity;
import com.belvara.iot.presentation.ui.common.MessageDetailActivity;
import com.belvara.iot.presentation.ui.common.MessageDevicesActivity;
import com.belvara.iot.presentation.ui.common.MessagePlatformActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the message centre: platform messages listed, read in detail and cleared; device messages
 * marked read and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends HomeTestSupport {

    @Test
    public void platformMessagesAreListedReadAndCleared() {
        // Two platform messages for the signed-in account: an older one already read (pushTime
        // 1000) and a newer unread one (pushTime 2000).
        pushMessage("Welcome", "Thanks for joining", 1000, true);
        JsonObject newer = pushMessage("Update", "Version 2 is out", 2000, false);
        // The readCount extra is passed as the string "1", and the platform item's subtitle is
        // expected to be that string followed by the unread_messages text.
        MessageActivity centre = launch(MessageActivity.class, new Intent().putExtra("readCount", "1"));
        assertEquals("1" + text(R.string.unread_messages), centre.mItemPlatformMessage.mItemSubNameTv.getText().toString());
        click(centre.findViewById(R.id.item_platform_message));
        MessagePlatformActivity platform = next(MessagePlatformActivity.class);
        waitFor("the messages", () -> platform.messages.size() == 2);
        // The list is newest first: pushTime 2000 puts Update at index 0, ahead of Welcome at
        // 1000.
        assertEquals("Update", platform.messages.get(0).getTitle());

        // "see" on the unread one marks it read on the server and opens its text
        View row = platform.recyclerview.getLayoutManager().findViewByPosition(0);
        // Row 0 is the Update message, the unread one.
        click(row.findViewById(R.id.click_text));
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        assertEquals("Version 2 is out", detail.msgContent.getText().toString());
        // The read flag is checked on the stored row, and the test waits for it because the server
        // call completes after the detail screen opens.
        waitFor("the read mark", () -> newer.get("read").getAsBoolean());
        click(platform.findViewById(R.id.fl_title_right));
        // Clearing goes through a confirmation dialog, and the test presses its confirm button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the clearing", () -> platform.messages.isEmpty());
        // Clearing removes the store rows for this account's uid, not just the entries in the
        // list.
        assertTrue(store.where("pushHistory", "uid", Store.text(account, "uid")).isEmpty());
    }

    @Test
    public void deviceMessagesAreMarkedReadAndCleared() {
        JsonObject family = family("Sunny home");
        // The lamp goes into the family's first folder in the store.
        JsonObject lamp = device(store.where("folders", "familyId", Store.text(family, "familyId")).get(0), "Lamp");
        JsonObject first = deviceMessage(lamp, "Lamp overheated", 1000);
        JsonObject second = deviceMessage(lamp, "Lamp is back", 2000);
        MessageDevicesActivity devices = launch(MessageDevicesActivity.class, new Intent());
        waitFor("the messages", () -> devices.messages.size() == 2);
        // Both messages are stored unread (see deviceMessage), so the mark-all-read control is
        // shown.
        assertEquals(View.VISIBLE, devices.mTvSetAllRead.getVisibility());
        click(devices.findViewById(R.id.tv_set_all_read));
        waitFor("all read", () -> text(R.string.set_successfully).equals(toast()));
        // Both stored rows are flipped to read, and the list already loaded on screen is updated
        // as well.
        assertTrue(first.get("isRead").getAsBoolean() && second.get("isRead").getAsBoolean());
        assertTrue(devices.messages.get(0).isIsRead());
        click(devices.findViewById(R.id.fl_title_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the clearing", () -> text(R.string.empty_successfully).equals(toast()));
        // The whole messages table is emptied, not only this device's rows.
        assertTrue(store.table("messages").isEmpty());
        assertTrue(devices.messages.isEmpty());
    }

    /**
     * Inserts a pushHistory row owned by the signed-in account, with a fresh store id as a string
     * and the open type "detail". Returns the inserted object so that the caller can watch its
     * read flag.
     */
    private JsonObject pushMessage(String title, String content, long time, boolean read) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(store.id()));
        message.addProperty("uid", Store.text(account, "uid"));
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("pushTime", time);
        message.addProperty("read", read);
        message.addProperty("pushAppOpenType", "detail");
        return store.insert("pushHistory", message);
    }

    /**
     * Inserts an unread device message linked to its device by devTid, with the subject doubling
     * as the content.
     */
    private JsonObject deviceMessage(JsonObject device, String subject, long time) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(store.id()));
        message.addProperty("devTid", Store.text(device, "devTid"));
        message.addProperty("subject", subject);
        message.addProperty("content", subject);
        message.addProperty("reportTime", time);
        message.addProperty("isRead", false);
        return store.insert("messages", message);
    }
}
