/*
 * Robolectric tests that seed alert rows into the store, open the alert list or replay screens
 * with a deviceId extra, then poll until the screen has loaded and check which alerts it shows and
 * in what order. The rows are inserted before each launch, because the screens read them when they
 * open. Later steps drive the type drop-down, the date pickers and the reload button, and wait
 * again each time the list reloads.
 */
package com.belvara.iot.cameras;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvara.iot.bean.camera.AlertBean;
import com.belvara.iot.bean.camera.AlertMsg;
import com.belvara.iot.home.HomeTestSupport;
import com.belvara.iot.presentation.ui.camera.AlertMessageActivity;
import com.belvara.iot.presentation.ui.camera.VideoReplayActivity;
import com.belvara.iot.presentation.ui.camera.dahua.AlertActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.event.EventCallBack;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job (alert messages): the alert list shows the camera's messages from the cloud, newest first, with
 * their count.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertMessagesTest extends CameraTestSupport {

    /**
     * Builds one alert for a device with a fresh msgId from store.id() and returns the inserted
     * object, so callers such as the LAN test can add fields to it.
     */
    JsonObject alert(String deviceId, String type, long start) {
        JsonObject a = new JsonObject();
        a.addProperty("deviceId", deviceId);
        a.addProperty("msgId", String.valueOf(store.id()));
        a.addProperty("type", type);
        a.addProperty("eventStart", start);
        return store.insert("camera_alerts", a);
    }

    /** Today's noon (the list opens on today), moved by minutes. */
    static long noon(int minutes) {
        // Starts from the current date in the default time zone. Calendar is lenient, so a minutes
        // value over 59 rolls into the next hour: noon(75) gives 13:15.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, minutes);
        // Seconds and milliseconds are zeroed so two calls with the same argument return equal
        // values, which the eventStart check below relies on.
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        return noon.getTimeInMillis();
    }

    @Test
    public void theListShowsTheCamerasAlertsNewestFirst() {
        camera("gx-200", "X1");
        // Two alerts for gx-200 at 12:00 and 12:08, plus a newer one at 12:15 for another device
        // that the list must leave out.
        alert("gx-200", "MOVE", noon(0));
        alert("gx-200", "CRY", noon(8));
        alert("gx-other", "MOVE", noon(15));

        AlertMessageActivity list = launch(AlertMessageActivity.class, new Intent().putExtra("deviceId", "gx-200"));
        // A non-null adapter is the sign that the list has loaded.
        waitFor("the alerts", () -> list.adapter != null);

        // The count is 2, not 3, because the gx-other alert belongs to a different device.
        assertEquals(2, list.adapter.getData().size());
        // Index 0 is the 12:08 CRY alert, since the list sorts newest first.
        AlertMsg first = list.adapter.getData().get(0);
        assertEquals("CRY", first.getType());
        assertEquals(noon(8), first.getEventStart());
        // startsWith lets the count be followed by other text in the label.
        assertTrue(list.totalTv.getText().toString().startsWith("2"));

        // the type drop-down lists the kinds of alert; picking crying keeps only those
        list.type.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The popup and its list exist only after the touch above has opened the drop-down.
        ListView kinds = list.popupWindow.getContentView().findViewById(R.id.list);
        View cry = kinds.getAdapter().getView(1, null, kinds);
        assertEquals(list.typeNames[1], ((TextView) cry.findViewById(R.id.text)).getText().toString());
        // Fires the list's item-click listener for position 1, the entry the view above just
        // checked.
        kinds.performItemClick(cry, 1, 1);
        // The filtered reload is asynchronous, so the test polls until only the single CRY alert
        // remains.
        waitFor("the crying alerts", () -> list.adapter.getData().size() == 1);
        assertEquals("CRY", list.adapter.getData().get(0).getType());
        // The drop-down's first child now shows the name of the picked type.
        assertEquals(list.typeNames[1], ((TextView) list.type.getChildAt(0)).getText().toString());
    }

    /** The alert videos' replay, after its playback failed, loads again on a tap on reload. */
    @Test
    public void reloadAfterAFailedReplayLoadsAgain() {
        VideoReplayActivity replay = launch(VideoReplayActivity.class, new Intent().putExtra("deviceId", "gx-210"));
        EventMessage failed = new EventMessage();
        failed.setDeviceId("gx-210");
        failed.setMessageCode(12292);
        // idle() lets the main looper deliver the event before the reload button's visibility is
        // checked.
        EventCallBack.getInstance().sendEventMessage(failed);
        idle();
        assertEquals(View.VISIBLE, replay.reload.getVisibility());
        // The checks that follow run without idling, so the click must hide reload and show the
        // progress bar at once.
        HomeTestSupport.click(replay.reload);
        assertEquals(View.GONE, replay.reload.getVisibility());
        assertEquals(View.VISIBLE, replay.videoPb.getVisibility());
    }

    /** Job: the sound-wave camera's alert list shows the alerts of the day picked in its date picker only. */
    @Test
    public void theSoundWaveCamerasAlertListShowsThePickedDayOnly() {
        camera("gx-210", "X1");
        alert("gx-210", "MOVE", noon(0));
        Calendar before = Calendar.getInstance();
        before.setTimeInMillis(noon(0));
        // Calendar normalises across months: on the 1st, going back two days lands on the previous
        // month's second-to-last day.
        before.add(Calendar.DAY_OF_MONTH, -2);
        alert("gx-210", "CRY", before.getTimeInMillis());

        AlertMessageActivity list = launch(AlertMessageActivity.class, new Intent().putExtra("deviceId", "gx-210"));
        waitFor("today's alerts", () -> list.adapter != null);
        // Only today's alert appears, because the list opens on today.
        assertEquals(1, list.adapter.getData().size());
        assertEquals("MOVE", list.adapter.getData().get(0).getType());

        list.findViewById(R.id.date).performClick();
        pickDay(list, before);
        // The test waits on the type rather than the size, since the list holds one alert both
        // before and after the date is picked.
        waitFor("that day's alerts", () -> "CRY".equals(list.adapter.getData().get(0).getType()));
        assertEquals(1, list.adapter.getData().size());
    }

    /** Job: a LAN camera's alert list shows the alerts of the day chosen (today at first) only. */
    @Test
    public void theLanCamerasAlertListShowsTheChosenDayOnly() {
        camera("lc-600", "00004");
        LCMediaPlayActivity.registerId = "00004";
        // Unlike noon(), this keeps the current minutes and seconds. Only the hour is fixed, which
        // keeps each alert inside its own day.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        alert("lc-600", "videoMotion", noon.getTimeInMillis()).addProperty("msgType", "videoMotion"); // as the lc cloud names it
        // The same calendar is moved back two days and reused both for the older alert and for the
        // date that is picked later.
        noon.add(Calendar.DAY_OF_MONTH, -2);
        alert("lc-600", "human", noon.getTimeInMillis()).addProperty("msgType", "human");

        AlertActivity list = launch(AlertActivity.class, new Intent().putExtra("deviceId", "lc-600"));
        // The adapter is taken through the RecyclerView found by id and cast to a raw type to
        // reach its data.
        BaseQuickAdapter<AlertBean.ContentBean, ?> shown = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
        waitFor("today's alerts", () -> !shown.getData().isEmpty());
        assertEquals(1, shown.getData().size());
        assertEquals("videoMotion", shown.getData().get(0).getMsgType());

        // the date picker's answer: two days ago
        list.onDateSet(null, noon.get(Calendar.YEAR), noon.get(Calendar.MONTH), noon.get(Calendar.DAY_OF_MONTH));
        // The test polls for the msgType to change, because the size stays 1 across the switch of
        // day.
        waitFor("that day's alerts", () -> "human".equals(shown.getData().get(0).getMsgType()));
        assertEquals(1, shown.getData().size());
    }
}
