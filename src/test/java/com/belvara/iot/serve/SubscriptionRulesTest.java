/*
 * Robolectric tests of the input checks on the appointment screens, each launching the add screen
 * and the rename screen directly. A name saved on the rename screen is expected to reach the open
 * add screen only when it differs from the name the rename screen was opened with. The create
 * button's messages are read back through the latest toast.
 */
package com.belvara.iot.serve;

import android.content.Intent;

import com.belvara.iot.presentation.ui.serve.AddSubscribeActivity;
import com.belvara.iot.presentation.ui.serve.SubscribeEditNameActivity;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the subscription job rests on: the rename screen refuses an empty name, and an
 * unchanged name closes it without changing the appointment's name; create refuses an
 * appointment with no name or with no day.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest extends ServeTestSupport {

    @Test
    public void theRenameScreenRefusesAnEmptyNameAndIgnoresAnUnchangedOne() {
        AddSubscribeActivity add = launch(AddSubscribeActivity.class, new Intent());
        String prompt = text(R.string.please_enter_the_appointment_name_);
        // A fresh add screen starts with an empty name.
        assertEquals("", add.subscribeName);

        SubscribeEditNameActivity rename = launch(SubscribeEditNameActivity.class, new Intent().putExtra("subscribeName", "Nap"));
        rename.mEtSubscribeName.setText("");
        // fl_title_right is the title bar's save action.
        tap(rename.mViewTitle.findViewById(R.id.fl_title_right));
        assertEquals(prompt, toast());
        assertFalse(rename.isFinishing());

        // Nap equals the name the screen was opened with, so saving closes it while the add
        // screen's name stays empty.
        rename.mEtSubscribeName.setText("Nap");
        tap(rename.mViewTitle.findViewById(R.id.fl_title_right));
        assertTrue(rename.isFinishing());
        assertEquals("", add.subscribeName);
    }

    @Test
    public void createRefusesAnAppointmentWithNoNameOrNoDay() {
        AddSubscribeActivity add = launch(AddSubscribeActivity.class, new Intent());
        // Create is tapped with no name at all, so the name check answers first.
        tap(add.findViewById(R.id.btn_create));
        assertEquals(text(R.string.empty_name), toast());

        // Opened with an empty name, so Nap counts as a change and is passed back to the add
        // screen.
        SubscribeEditNameActivity rename = launch(SubscribeEditNameActivity.class, new Intent().putExtra("subscribeName", ""));
        rename.mEtSubscribeName.setText("Nap");
        tap(rename.mViewTitle.findViewById(R.id.fl_title_right));
        assertEquals("Nap", add.subscribeName);
        // Every day starts ticked, so clicking all seven unticks them and leaves no repeat day.
        for (int day = 0; day < 7; day++) add.mGridViewTime.performItemClick(null, day, day);
        tap(add.findViewById(R.id.btn_create));
        assertEquals(text(R.string.please_select_duplicate_setting), toast());
        assertFalse(add.isFinishing());
    }
}
