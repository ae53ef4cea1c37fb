/*
 * Opens the appointment screen under Robolectric and drives two of its dialogs as a user would: a
 * time dialog turned by real touch events, and an option list picked by an item click. Each test
 * confirms the dialog, then checks that it closed and that the screen row shows the pick. After
 * every step, idle runs what the click or dialog posted to the main looper, so assertions see the
 * settled state.
 */
package com.belvara.iot.uikit;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belvara.iot.presentation.ui.serve.AddSubscribeActivity;
import com.belvara.iot.view.component.PickerView;
import com.kunluiot.app.R;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appointment screen's dialogs: the wheel a user turns sets the time that confirming hands
 * back to the screen, and the option row a user taps is the one checked and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDialogsTest {

    @Test
    public void theTurnedWheelsTimeReachesTheScreen() {
        AddSubscribeActivity screen = Robolectric.buildActivity(AddSubscribeActivity.class, new Intent()).setup().get();
        idle();
        screen.findViewById(R.id.item_view_time).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView hours = dialog.findViewById(R.id.pv_minute);

        // one row up: the wheel moves from "00" to "01" and settles
        drag(hours, -1.5f * hours.itemSpacing);
        // the wheel settles on a timer thread that posts to the main looper
        long end = System.currentTimeMillis() + 5000;
        // scrollTask going null is the sign the wheel has stopped. Each pass sleeps 10 ms so the
        // timer thread gets time to post, then idles the looper to run what it posted. The test
        // fails after 5 seconds rather than hanging.
        while (hours.scrollTask != null) {
            if (System.currentTimeMillis() > end) fail("the wheel did not settle");
            sleep(10);
            idle();
        }
        // dialog_btn_sure is this dialog's confirm button; the screen row is only written on
        // confirm.
        dialog.findViewById(R.id.dialog_btn_sure).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // The row's right text is the confirmed time in HH:MM form.
        assertEquals("01:00", screen.mItemViewTime.getRightText());
    }

    @Test
    public void theTappedRowIsCheckedAndConfirmed() {
        AddSubscribeActivity screen = Robolectric.buildActivity(AddSubscribeActivity.class, new Intent()).setup().get();
        idle();
        screen.findViewById(R.id.item_view_switch_one).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.dialog_lv_list);

        // "Remain unchanged", "Close", "Open": the user taps "Close"
        shadowOf(options).performItemClick(1);
        // Idling lets the list redraw its rows before their check marks are read.
        idle();
        // Only the tapped row's check mark may show after the click.
        assertEquals(View.GONE, checkMark(options, 0));
        assertEquals(View.VISIBLE, checkMark(options, 1));
        // This list dialog confirms through dialog_btn_login, not dialog_btn_sure.
        dialog.findViewById(R.id.dialog_btn_login).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(screen.getString(R.string.close), screen.mItemViewSwitchOne.getRightText());
    }

    /**
     * Reads the visibility of the check box inside a row's view. getChildAt counts the list's
     * on-screen children, so row matches the adapter position only while the list is unscrolled,
     * as it is for this three-row list.
     */
    private static int checkMark(ListView options, int row) {
        return options.getChildAt(row).findViewById(R.id.dialog_iv_check_box).getVisibility();
    }

    private static void idle() {
        // Runs the main looper tasks that are due now, such as posted clicks and dialog updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rethrows InterruptedException unchecked, so the polling loop needs no throws clause.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends one gesture to the wheel: down at y=100, a move by dy and an up at the same spot, 10
     * ms apart in event time and sharing the down time. A negative dy moves the finger up; x stays
     * at 50 throughout.
     */
    private static void drag(PickerView wheel, float dy) {
        long now = SystemClock.uptimeMillis();
        float y = 100;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }
}
