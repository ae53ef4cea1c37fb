package com.belvara.iot.serve;

import android.content.Intent;

import com.belvara.iot.presentation.ui.serve.AddSubscribeActivity;
import com.belvara.iot.presentation.ui.serve.SubscribeActivity;
import com.belvara.iot.presentation.ui.serve.SubscribeEditNameActivity;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the subscription job rests on: a name is needed, both on the rename screen and to add
 * an appointment; an unchanged name changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest extends ServeTestSupport {

    @Test
    public void anAppointmentNeedsAName() {
        SubscribeActivity list = launch(SubscribeActivity.class, new Intent());
        AddSubscribeActivity add = launch(AddSubscribeActivity.class, new Intent());
        add.findViewById(R.id.btn_create).performClick();
        idle();
        assertEquals(text(R.string.empty_name), toast());
        assertFalse(add.isFinishing());
        assertEquals(3, list.subscribeList.size());

        SubscribeEditNameActivity rename = launch(SubscribeEditNameActivity.class, new Intent().putExtra("subscribeName", "Nap"));
        rename.mEtSubscribeName.setText("");
        rename.mViewTitle.findViewById(R.id.fl_title_right).performClick();
        assertEquals(text(R.string.please_enter_the_appointment_name_), toast());
        assertFalse(rename.isFinishing());
        // the same name again closes the screen and sends nothing
        rename.mEtSubscribeName.setText("Nap");
        rename.mViewTitle.findViewById(R.id.fl_title_right).performClick();
        idle();
        assertTrue(rename.isFinishing());
        assertEquals(null, add.subscribeName == null || add.subscribeName.isEmpty() ? null : add.subscribeName);
    }
}
