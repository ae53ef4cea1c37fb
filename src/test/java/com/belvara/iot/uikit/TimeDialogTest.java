package com.belvara.iot.uikit;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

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
 * The time dialog as the appointment screen opens it: the wheel a user turns sets the time that
 * confirming hands back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeDialogTest {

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
        while (hours.scrollTask != null) {
            if (System.currentTimeMillis() > end) fail("the wheel did not settle");
            sleep(10);
            idle();
        }
        dialog.findViewById(R.id.dialog_btn_sure).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("01:00", screen.mItemViewTime.getRightText());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void drag(PickerView wheel, float dy) {
        long now = SystemClock.uptimeMillis();
        float y = 100;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }
}
