/*
 * These tests cover the music screens. They launch real activities under Robolectric against the
 * store and MQTT hub that SoundTestSupport sets up. Each test first seeds speaker, album and track
 * rows through the helpers, then opens a screen with JSON intent extras and taps its views. It
 * then waits until the UI, or the stored speaker record, reaches the expected state. The player
 * test also publishes a speaker report on the app's topic to check that the player follows changes
 * made on the speaker itself.
 */
package com.belvara.iot.sound;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.sound.AlbumListActivity;
import com.belvara.iot.presentation.ui.sound.CollectionActivity;
import com.belvara.iot.presentation.ui.sound.MusicPlayerActivity;
import com.belvara.iot.presentation.ui.sound.SearchActivity;
import com.belvara.iot.presentation.ui.sound.StoryActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.quavador.dca.entity.child.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.helper.TimeHolder;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: music — albums, stories, search, collections, and the player with play / pause / next / mode, following
 * the speaker's reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest extends SoundTestSupport {

    @Test
    public void playTheTappedTrackOfAnAlbumThenNextPauseRepeatAndFollowTheSpeaker() {
        // dcaSignIn has to run before speaker(), because speaker() copies the userId from the
        // dcaUser that dcaSignIn sets.
        dcaSignIn();
        // Later checks of state, queue, index and mode all read this object, so they see whatever
        // the app's requests wrote to the speaker record.
        JsonObject device = speaker("speaker-7");
        // The three tracks sit at queue indices 0, 1 and 2, in the order given.
        album("a1", "Bedtime", track("t1", "Moon song"), track("t2", "Star song"), track("t3", "Sun song"));

        // The album extra's id must match the seeded album "a1", or the list has nothing to load.
        AlbumListActivity list = launch(AlbumListActivity.class, new Intent()
                .putExtra("album", "{\"id\":\"a1\",\"name\":\"Bedtime\"}").putExtra("childBatch", "{\"albumType\":\"story\"}"));
        waitFor("the album's tracks", () -> list.adapter.getData().size() == 3);
        // Row 1 is the second track, "Star song", so the expected queue index is 1 and not 0.
        row(list.mRecyclerView, 1).performClick();
        MusicPlayerActivity player = (MusicPlayerActivity) openNext(MusicPlayerActivity.class);
        // The wait needs both the play checkbox and the speaker record, so the UI and the speaker
        // must agree before the queue is checked.
        waitFor("the album to play", () -> player.chkPlay.isChecked() && "playing".equals(Store.text(device, "state")));
        // The whole album is sent as the queue, not just the track that was tapped.
        assertEquals(3, device.getAsJsonArray("queue").size());
        assertEquals(1, device.get("index").getAsInt());
        assertEquals("Star song", player.titleTv.getText().toString());

        // Next moves from index 1 to index 2, "Sun song".
        player.findViewById(R.id.imv_next).performClick();
        waitFor("the next track", () -> "Sun song".equals(player.titleTv.getText().toString()));
        assertEquals(2, device.get("index").getAsInt());

        TimeHolder.lastTimestamp = 0;
        player.chkPlay.performClick();
        waitFor("the pause", () -> "pause".equals(Store.text(device, "state")) && !player.chkPlay.isChecked());

        player.chkRepeat.performClick();
        // One tap on repeat gives playMode 2, and the same number must reach the speaker record as
        // "mode".
        waitFor("repeat mode", () -> player.playMode == 2);
        assertEquals(2, device.get("mode").getAsInt());

        // the speaker goes on to the next track (round to the first) by its own button, and reports it: the player follows
        waitFor("the app on the hub", () -> broker.subscriptions().contains("app_speaker-7"));
        // The report carries empty data, so the new track and state are written to the record
        // first. Going from index 2 to index 0 wraps to the first track, which is the only way
        // "Moon song" can appear.
        device.addProperty("index", 0);
        device.addProperty("state", "playing");
        broker.publish("app_speaker-7", "{\"do\":\"app_next\",\"data\":{}}");
        waitFor("the player to follow", () -> "Moon song".equals(player.currentMusic.getMusicTitle()));
        // The play box is checked again after the earlier pause because the record now says
        // "playing".
        assertTrue(player.chkPlay.isChecked());
    }

    @Test
    public void collectAndUncollectFromThePlayerAndTheCollectionFollows() {
        dcaSignIn();
        // Collecting needs a current speaker, so one is made even though the record itself is not
        // used.
        speaker("speaker-16");
        album("a4", "Songs", track("t9", "Rain song"));
        // The collection screen is opened first and stays alive, so the test can see its list
        // refresh after each tap on fl_title_left.
        CollectionActivity collection = launch(CollectionActivity.class, new Intent());
        AlbumListActivity list = launch(AlbumListActivity.class, new Intent()
                .putExtra("album", "{\"id\":\"a4\",\"name\":\"Songs\"}").putExtra("childBatch", "{\"albumType\":\"music\"}"));
        waitFor("the album's tracks", () -> list.adapter.getData().size() == 1);
        row(list.mRecyclerView, 0).performClick();
        MusicPlayerActivity player = (MusicPlayerActivity) openNext(MusicPlayerActivity.class);

        // chkLike toggles: this first tap collects the track, and the second tap further down
        // removes it.
        player.chkLike.performClick();
        waitFor("the collection", () -> text(R.string.collection_successful).equals(toast()));
        player.findViewById(R.id.fl_title_left).performClick();
        waitFor("the list to follow", () -> collection.adapter.getData().size() == 1);
        // The adapter holds plain objects, so each row is cast to MusicBean before its title is
        // read.
        assertEquals("Rain song", ((MusicBean) collection.adapter.getData().get(0)).getMusicTitle());

        player.chkLike.performClick();
        waitFor("the uncollection", () -> text(R.string.collection_cancelled_successfully).equals(toast()));
        player.findViewById(R.id.fl_title_left).performClick();
        waitFor("the list to follow", () -> collection.adapter.getData().isEmpty());
    }

    @Test
    public void aStoryBatchListsItsAlbumsAndOneOpensItsTracks() {
        // No dcaSignIn here: listing the stories of a batch does not depend on a speaker account.
        JsonObject batch = new JsonObject();
        batch.addProperty("id", "b1");
        store.insert("dca_batches", batch);
        // The batch is set on the object that album() returned after inserting it, so the stored
        // album carries it as well.
        album("a5", "Moon tales", track("t10", "The moon's hat")).addProperty("batch", "b1");
        album("a6", "Star tales", track("t11", "A star falls"), track("t12", "A star sings")).addProperty("batch", "b1");
        // "a7" belongs to batch b2, so the list for b1 must leave it out, giving 2 albums rather
        // than 3.
        album("a7", "Songs", track("t13", "Rain song")).addProperty("batch", "b2");

        StoryActivity stories = launch(StoryActivity.class, new Intent().putExtra("childBatch", "{\"id\":\"b1\",\"mouldName\":\"Tales\"}"));
        waitFor("the batch's albums", () -> stories.adapter.getData().size() == 2);
        // Row 1 is "Star tales", the second b1 album in insertion order, and it has two tracks.
        assertEquals("Star tales", ((TextView) row(stories.mRecyclerView, 1).findViewById(R.id.title)).getText().toString());
        row(stories.mRecyclerView, 1).performClick();
        AlbumListActivity list = (AlbumListActivity) openNext(AlbumListActivity.class);
        waitFor("its tracks", () -> list.adapter.getData().size() == 2);
        // Index 1 of "Star tales" is its second track, "A star sings".
        assertEquals("A star sings", ((MusicBean) list.adapter.getData().get(1)).getMusicTitle());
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
        // "Rain" matches t4, t5 and t6 but not "Snow story", which gives 3 results. They come in
        // album order, a2 before a3, so "Rain story" is last at index 2.
        waitFor("the results", () -> search.musicList.size() == 3);
        assertEquals("Rain story", search.musicList.get(2).getMusicTitle());

        // an empty word is refused before any request
        search.editText.setText("  ");
        // A blank word is refused before any request is made, so the toast is checked right away
        // without waitFor.
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(text(R.string.please_enter_the_search_content), toast());
    }
}
