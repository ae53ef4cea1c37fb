package com.belvara.iot.sound;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.belvara.iot.presentation.ui.sound.AlbumListActivity;
import com.belvara.iot.presentation.ui.sound.MusicPlayerActivity;
import com.belvara.iot.presentation.ui.sound.SearchActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.helper.TimeHolder;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: music — albums, search, and the player with play / pause / next / mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest extends SoundTestSupport {

    @Test
    public void playAnAlbumThenNextPauseAndRepeatMode() {
        dcaSignIn();
        JsonObject device = speaker("speaker-7");
        album("a1", "Bedtime", track("t1", "Moon song"), track("t2", "Star song"), track("t3", "Sun song"));

        AlbumListActivity list = launch(AlbumListActivity.class, new Intent()
                .putExtra("album", "{\"id\":\"a1\",\"name\":\"Bedtime\"}").putExtra("childBatch", "{\"albumType\":\"story\"}"));
        waitFor("the album's tracks", () -> list.adapter.getData().size() == 3);
        list.findViewById(R.id.play_ll).performClick();
        MusicPlayerActivity player = (MusicPlayerActivity) openNext(MusicPlayerActivity.class);
        waitFor("the album to play", () -> player.chkPlay.isChecked() && "playing".equals(Store.text(device, "state")));
        assertEquals(3, device.getAsJsonArray("queue").size());
        assertEquals("Moon song", player.titleTv.getText().toString());

        player.findViewById(R.id.imv_next).performClick();
        waitFor("the next track", () -> "Star song".equals(player.titleTv.getText().toString()));
        assertEquals(1, device.get("index").getAsInt());

        TimeHolder.lastTimestamp = 0;
        player.chkPlay.performClick();
        waitFor("the pause", () -> "pause".equals(Store.text(device, "state")));
        assertTrue(!player.chkPlay.isChecked());

        player.chkRepeat.performClick();
        waitFor("repeat mode", () -> player.playMode == 2);
        assertEquals(2, device.get("mode").getAsInt());
    }

    @Test
    public void searchFindsTheTracksWhoseTitlesHoldTheWord() {
        dcaSignIn();
        speaker("speaker-8");
        album("a2", "Songs", track("t4", "Rain song"), track("t5", "Rain dance"));
        album("a3", "Stories", track("t6", "Rain story"), track("t7", "Snow story"));

        SearchActivity search = launch(SearchActivity.class, new Intent());
        search.editText.setText("Rain");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> search.musicList.size() == 3);
        assertEquals("Rain story", search.musicList.get(2).getMusicTitle());

        // an empty word is refused before any request
        search.editText.setText("  ");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(text(R.string.please_enter_the_search_content), toast());
    }
}
