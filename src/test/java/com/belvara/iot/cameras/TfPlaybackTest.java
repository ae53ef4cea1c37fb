/*
 * Puts a camera in the store with three recordings, two today and one on 2001-01-01, and a
 * platform account, then opens its live page and follows the TF-card button's intent to the
 * playback screen. The ruler must show only today's two recordings, ordered by start time, until a
 * picked day replaces them with that day's one recording. A second test calls the player's event
 * listener from a background thread and checks that the screen updates once the main thread has
 * run.
 */
package com.belvara.iot.cameras;

import android.content.Intent;

import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;
import com.belvara.iot.view.widget.timeruler.ruler.bean.TimeSlot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.list.loader.AppState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job (playback): from a camera's live page the TF-card button opens the day's recordings that the camera
 * holds, listed on the time ruler through the open platform's device list and record queries.
 */
@RunWith(RobolectricTestRunner.class)
public class TfPlaybackTest extends CameraTestSupport {

    /**
     * Builds one recording row whose recordId comes from the begin time, so begin 08:00:00 gives
     * "rec-08:00:00", and whose times read "day time".
     */
    JsonObject record(String day, String begin, String end) {
        JsonObject r = new JsonObject();
        r.addProperty("channelId", "0");
        r.addProperty("recordId", "rec-" + begin);
        r.addProperty("beginTime", day + " " + begin);
        r.addProperty("endTime", day + " " + end);
        return r;
    }

    @Test
    public void theTfCardButtonListsTheDaysRecordingsOnTheRuler() throws Exception {
        // Formatted with the US locale so the date has the same "yyyy-MM-dd" digits as the record
        // strings and as the parser below.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject camera = camera("lc-400", "00004");
        camera.addProperty("devTid", "0");
        camera.addProperty("closeCameraSwitch", "0");
        // Matches the account row inserted below, which ties this camera to the platform account
        // whose userToken is "ut-tf-1".
        camera.addProperty("platformAccount", "13900000002");
        JsonArray records = new JsonArray();
        records.add(record(today, "09:30:00", "09:45:00"));
        records.add(record(today, "08:00:00", "08:10:00"));
        // A recording on another day must not show on today's ruler, and it is the only one shown
        // after that day is picked.
        records.add(record("2001-01-01", "08:00:00", "08:10:00"));
        camera.add("records", records);
        JsonObject account = new JsonObject();
        account.addProperty("account", "13900000002");
        account.addProperty("userToken", "ut-tf-1");
        store.insert("platform_accounts", account);
        AppState.SingletonHolder.AdminLoginApi.token = "ut-tf-1";
        AppState.SingletonHolder.AdminLoginApi.subDevTid = "ut-tf-1";

        LCMediaPlayActivity live = launch(LCMediaPlayActivity.class, new Intent()
                .putExtra("deviceId", "lc-400").putExtra("deviceName", "Hall").putExtra("registerId", "00004"));
        // The button is clicked only after the device list has loaded and the SD card reports
        // "normal".
        waitFor("the device list and SD card", () -> live.deviceLoaded && "normal".equals(live.sdStatus));
        live.findViewById(R.id.ll_playback).performClick();
        // The started intent is only recorded, not run, so the next step launches the playback
        // screen from it.
        Intent toRecords = shadowOf(live).getNextStartedActivity();
        assertEquals(MediaPlayRecordActivity.class.getName(), toRecords.getComponent().getClassName());

        MediaPlayRecordActivity playback = launch(MediaPlayRecordActivity.class, toRecords);
        waitFor("the recordings", () -> !playback.trLine.adapter.videoTimeSlots.isEmpty());
        List<TimeSlot> shown = playback.trLine.adapter.videoTimeSlots;
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        assertEquals(2, shown.size());
        // The first slot starts at 08:00 although that recording was added second, so the ruler's
        // slots are in start order and not in insertion order.
        assertEquals(at.parse(today + " 08:00:00").getTime(), shown.get(0).startTimeMillis);
        assertEquals(at.parse(today + " 09:45:00").getTime(), shown.get(1).endTimeMillis);
        // the first recording is the one that plays
        assertEquals("rec-08:00:00", playback.selectedRecord.filePath);

        // the day picked in the calendar's picker: that day's recording
        idle();
        playback.btnCalendar.performClick();
        // Month 0 is January in GregorianCalendar, so this picks 2001-01-01.
        pickDay(playback, new java.util.GregorianCalendar(2001, 0, 1));
        // The ParsePosition overload of parse throws no ParseException, which a lambda could not
        // throw.
        waitFor("that day's recordings", () -> playback.trLine.adapter.videoTimeSlots.size() == 1
                && playback.trLine.adapter.videoTimeSlots.get(0).startTimeMillis == at.parse("2001-01-01 08:00:00", new java.text.ParsePosition(0)).getTime());
        assertEquals("2001-01-01", playback.btnCalendar.getText().toString());
    }

    /** What the player tells on its own thread, as the SDK's player does, reaches the screen: the tip goes, the calendar comes back. */
    @Test
    public void whatThePlayerTellsOnItsOwnThreadReachesTheScreen() throws Exception {
        // The intent carries only a deviceId; no camera row is set up for this test.
        MediaPlayRecordActivity playback = launch(MediaPlayRecordActivity.class, new Intent().putExtra("deviceId", "lc-410"));
        // Puts the screen in the state that the callbacks are expected to undo: the tip shown and
        // the calendar button disabled.
        playback.stopPlayback(R.string.video_monitor_play_error); // the replay tip shows
        playback.btnCalendar.setEnabled(false); // as while a picked day's recordings load
        // Runs any pending main-thread work first, so the checks below reflect only what the
        // callbacks cause.
        idle();
        // get() below blocks until the callbacks return, and it rethrows anything they throw,
        // which fails the test.
        java.util.concurrent.FutureTask<Void> told = new java.util.concurrent.FutureTask<>(() -> {
            playback.eventListener.onPlayerResult(0, "0", 1);
            playback.eventListener.onPlayBegan(0);
        }, null);
        new Thread(told).start();
        told.get();
        // Runs whatever the callbacks posted to the main thread before the assertions read the
        // views.
        idle();
        assertEquals(android.view.View.GONE, playback.mReplayTip.getVisibility());
        assertEquals(true, playback.btnCalendar.isEnabled());
    }
}
