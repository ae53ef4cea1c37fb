package com.belvara.iot.serve;

import android.view.View;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.serve.AddSubscribeActivity;
import com.belvara.iot.presentation.ui.serve.SubscribeActivity;
import com.belvara.iot.presentation.ui.serve.SubscribeEditNameActivity;
import com.belvara.iot.presentation.ui.serve.VirtualExperienceActivity;
import com.belvara.iot.presentation.ui.serve.VirtualSwitchActivity;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.json.DeviceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: subscriptions (the virtual switch's appointments): the list, adding one named on the
 * rename screen with its repeat days, deleting one and switching one; the list is kept in the app's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends ServeTestSupport {

    @Test
    public void addsANamedAppointmentAndDeletesOne() {
        // the three-key switch of the virtual experience opens its appointments
        VirtualExperienceActivity tiles = serveTile(0, VirtualExperienceActivity.class);
        tap(tiles.findViewById(R.id.fl_three_key_switch));
        tap(next(VirtualSwitchActivity.class).findViewById(R.id.ll_add_time));
        SubscribeActivity list = next(SubscribeActivity.class);
        assertEquals(3, list.subscribeList.size());

        tap(list.findViewById(R.id.iv_add_subscribe));
        AddSubscribeActivity add = next(AddSubscribeActivity.class);
        tap(add.mItemViewName);
        SubscribeEditNameActivity rename = next(SubscribeEditNameActivity.class);
        rename.mEtSubscribeName.setText("Wake up");
        tap(rename.mViewTitle.findViewById(R.id.fl_title_right));
        assertTrue(rename.isFinishing());
        // every day is ticked at first: unticking Saturday and Sunday leaves the working days
        add.mGridViewTime.performItemClick(null, 5, 5);
        add.mGridViewTime.performItemClick(null, 6, 6);
        tap(add.findViewById(R.id.btn_create));

        assertEquals(4, list.subscribeList.size());
        assertEquals("Wake up" + text(R.string.working_day), list.subscribeList.get(3).getDesc());
        String saved = (String) DeviceUtils.getPreference(MainApplication.sInstance, "subData", "");
        assertTrue(saved, saved.contains("Wake up"));
        // the three entries shown before it are kept with it
        assertEquals(saved, 4, new JsonParser().parse(saved).getAsJsonArray().size());

        // edit mode shows the delete buttons; deleting the first asks first
        tap(list.mViewTitle.findViewById(R.id.fl_title_right));
        View row = list.listAdapter.getView(0, null, list.mListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_subscribe_delete).getVisibility());
        String first = ((TextView) row.findViewById(R.id.tv_subscribe_name)).getText().toString();
        tap(row.findViewById(R.id.fl_subscribe_delete));
        tap(dialog().findViewById(R.id.btn_confirm_dialog_confirm));
        assertEquals(3, list.subscribeList.size());
        saved = (String) DeviceUtils.getPreference(MainApplication.sInstance, "subData", "");
        assertFalse(saved, saved.contains("\"name\":\"" + first + "\""));

        // a row's switch is kept: the list opened again shows it flipped
        boolean open = list.subscribeList.get(0).isOpen();
        tap(list.listAdapter.getView(0, null, list.mListView).findViewById(R.id.fl_subscribe_switch));
        assertEquals(!open, launch(SubscribeActivity.class, new android.content.Intent()).subscribeList.get(0).isOpen());
    }
}
