package com.belvara.iot.cameras;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.camera.CameraSettingsActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCSettingActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job (issue 8, settings): a camera's settings screen shows its alarm switches from the cloud, and a tap turns one
 * over in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest extends CameraTestSupport {

    @Test
    public void tappingTheAlarmSwitchTurnsItOnInTheCloud() {
        JsonObject camera = camera("gx-100", "X1");
        camera.addProperty("autoAlarm", 0);
        camera.addProperty("moveCheckMsgPush", 1);

        CameraSettingsActivity settings = launch(CameraSettingsActivity.class, new Intent().putExtra("deviceId", "gx-100"));
        waitFor("the settings", () -> settings.alertSettings != null);
        assertFalse(settings.moveCheckBox.isChecked());
        assertTrue(settings.newsCheckBox.isChecked());
        // an X1 shows the common rows, not the E1 row
        waitFor("the device details", () -> settings.contentLl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.e1Rl.getVisibility());

        settings.findViewById(R.id.chk_move_check).performClick();
        waitFor("the switch", () -> settings.alertSettings.getAutoAlarm() == 1);
        assertEquals("1", Store.text(store.first("cameras", "deviceId", "gx-100"), "autoAlarm"));
        assertTrue(settings.moveCheckBox.isChecked());
    }

    /** The Dahua camera's settings open the dialog that hands the camera over to another user's number. */
    @Test
    public void theDahuaSettingsOpenTheTransferDialog() {
        camera("lc-400", "00004");
        LCSettingActivity settings = launch(LCSettingActivity.class, new Intent().putExtra("deviceId", "lc-400"));
        settings.findViewById(R.id.btn_move).performClick();
        TextView title = settings.transferDialog.findViewById(R.id.title);
        assertEquals(text(R.string.transfer_users), title.getText().toString());
        assertEquals(text(R.string.please_enter_the_mobile_number_to_transfer), settings.phoneEt.getHint().toString());
    }
}
