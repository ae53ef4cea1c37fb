/*
 * Checks the dialogue record screen against rows in the store's dca_dialogues table. The test
 * signs in, makes speaker-7 the current speaker and sets the product id preference. It then seeds
 * one dialogue for another speaker and twelve for speaker-7. SessionLogActivity loads a page of
 * ten, and each pull, fired through pullDown, loads older rows until none are left.
 */
package com.belvara.iot.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.sessionlog.SessionLogActivity;
import com.belvara.iot.sound.SoundTestSupport;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.json.DeviceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job: the dialogue record of the current speaker: what was said to it and what it answered, the
 * latest ten first, older ones as the user pulls the list down.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLogTest extends SoundTestSupport {

    @Test
    public void theDialogueRecordListsTheCurrentSpeakersTalkAndPagesBack() throws Exception {
        dcaSignIn();
        speaker("speaker-7");
        DeviceUtils.putPreference(MainApplication.sInstance, "sound_productId", "p1");
        // A dialogue of another speaker. The counts below (10, then 12, never 13) show that it is
        // not listed.
        dialogue("speaker-8", "0", "Play music", "Playing");
        // seqIds 1 to 12, where Question i is answered with Answer i.
        for (int i = 1; i <= 12; i++) dialogue("speaker-7", String.valueOf(i), "Question " + i, "Answer " + i);

        SessionLogActivity log = launch(SessionLogActivity.class, new Intent());
        waitFor("the latest records", () -> log.logs.size() == 10);
        // The first page holds seqIds 3 to 12 with the oldest at the top, so row 0 says Question 3
        // and row 9 shows Answer 12.
        assertEquals("Question 3", ((TextView) row(log.recyclerView, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Answer 12", ((TextView) row(log.recyclerView, 9).findViewById(R.id.tv_xiaojin)).getText().toString());

        pullDown(log);
        waitFor("the older records", () -> log.logs.size() == 12);
        // The older seqIds 1 and 2 are added ahead of the first page, which moves Question 3 to
        // index 2.
        assertEquals("Question 1", log.logs.get(0).getInputText());
        assertEquals("Question 3", log.logs.get(2).getInputText());
        pullDown(log);
        waitFor("the end", () -> text(R.string.there_are_no_more_records).equals(toast()));
        // A pull with nothing older left shows the no-more-records toast and turns the refresh
        // layout off.
        assertFalse(log.swipeLayout.isEnabled());
    }

    /** The user's pull on the list, as the refresh layout reports it. */
    private static void pullDown(SessionLogActivity log) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection reaches
        // that field so that onRefresh runs as a real pull would trigger it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(log.swipeLayout)).onRefresh();
    }

    /**
     * Stores one dialogue row with what was said in inputText and the answer nested at
     * dmOutput.dm.nlg, which the row's tv_xiaojin view shows.
     */
    private void dialogue(String device, String seqId, String said, String answered) {
        JsonObject dm = new JsonObject();
        dm.addProperty("nlg", answered);
        JsonObject output = new JsonObject();
        output.add("dm", dm);
        JsonObject row = new JsonObject();
        row.addProperty("deviceName", device);
        row.addProperty("seqId", seqId);
        row.addProperty("inputText", said);
        row.add("dmOutput", output);
        store.insert("dca_dialogues", row);
    }
}
