package com.belvara.iot.cameras;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvara.iot.home.HomeTestSupport;
import com.belvara.iot.presentation.ui.camera.CameraControlSettingsActivity;
import com.belvara.iot.presentation.ui.camera.CameraSDCardInfoActivity;
import com.belvara.iot.presentation.ui.camera.CameraSettingsActivity;
import com.belvara.iot.presentation.ui.camera.CameraVolumeSettingsActivity;
import com.belvara.iot.presentation.ui.camera.LcSoundSetActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCDepFragment;
import com.belvara.iot.presentation.ui.camera.dahua.LCDepSetActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMoreSetActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMoretActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCSettingActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCUnusualtActivity;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;
import com.galsania.avlib.basemedia.ShadowMediaNative;
import com.galsania.avlib.event.EventCallBack;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job (settings): a camera's settings screen shows its alarm switches from the cloud, and a tap turns one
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

    /** Job: a sound-wave camera's settings open its SD card screen, which asks the camera for its card's info. */
    @Test
    public void theSoundWaveCamerasSdCardScreenComesUpAndAsksTheCamera() {
        camera("gx-150", "X1");
        CameraSettingsActivity settings = launch(CameraSettingsActivity.class, new Intent().putExtra("deviceId", "gx-150"));
        ShadowMediaNative.DATA.clear();
        settings.findViewById(R.id.rl_sdcard).performClick();
        CameraSDCardInfoActivity card = (CameraSDCardInfoActivity) openNext(CameraSDCardInfoActivity.class);
        assertEquals(text(R.string.storage_status), card.mViewTitle.mTitleTv.getText().toString());
        String asked = ShadowMediaNative.DATA.get(0);
        assertTrue(asked, asked.contains("GET_TF_INFO_LIST") && asked.contains("<arg>gx-150</arg>"));
    }

    /** The SD card screen shows a 256 GB card's size and recording days, as the camera tells them, in a German locale. */
    @Test
    @Config(qualifiers = "de")
    public void aBigCardsSizeAndDaysShowInAGermanLocale() {
        CameraSDCardInfoActivity card = launch(CameraSDCardInfoActivity.class, new Intent().putExtra("deviceId", "gx-160"));
        // sizes in MB: 256 GB, of which 1.5 GB is used
        EventCallBack.getInstance().tFCardInfoCallback(
                "{\"device_id\":\"gx-160\",\"tf_list\":[{\"tf_total_size\":\"262144\",\"tf_use_size\":\"1536\"}]}", 0, 0, 0);
        idle();
        assertEquals(256, card.mProgressBar.getMax());
        assertEquals(64, card.mVideoProgressBar.getMax());
    }

    /** Job: a LAN camera's settings show its switches as the cloud keeps them, and a tap turns one there. */
    @Test
    public void theLanCamerasSettingsShowTheCloudsSwitchesAndATapTurnsOne() {
        JsonObject camera = camera("lc-500", "00004");
        camera.addProperty("moveCheckMsgPush", "1");
        camera.addProperty("closeCameraSwitch", "0");
        camera.addProperty("audioAcquisitionSwitch", "0");
        LCMediaPlayActivity.registerId = "00004";

        LCSettingActivity settings = launch(LCSettingActivity.class, new Intent().putExtra("deviceId", "lc-500"));
        waitFor("the settings", () -> settings.deviceInfo != null);
        assertEquals(R.drawable.ic_chk_on, shadowOf(settings.noticeIv.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_chk_off, shadowOf(settings.voiceIv.getDrawable()).getCreatedFromResId());

        settings.findViewById(R.id.ll_getvoice).performClick();
        waitFor("the switch", () -> "1".equals(settings.deviceInfo.audioAcquisitionSwitch));
        assertEquals("1", Store.text(camera, "audioAcquisitionSwitch"));
        assertEquals(R.drawable.ic_chk_on, shadowOf(settings.voiceIv.getDrawable()).getCreatedFromResId());
    }

    /** A LAN camera whose cloud data leaves a switch unset shows it on, and a tap on its row turns it off there. */
    @Test
    public void aSwitchThatTheCloudLeavesUnsetIsTurnedOffByATap() {
        JsonObject camera = camera("lc-540", "00004");
        LCMediaPlayActivity.registerId = "00004";
        LCSettingActivity settings = launch(LCSettingActivity.class, new Intent().putExtra("deviceId", "lc-540"));
        waitFor("the settings", () -> settings.deviceInfo != null);
        settings.findViewById(R.id.ll_jintou).performClick();
        waitFor("the lens shade", () -> "0".equals(Store.text(camera, "closeCameraSwitch")));

        com.belvara.iot.presentation.ui.camera.dahua.LCStorageSetActivity storage = launch(
                com.belvara.iot.presentation.ui.camera.dahua.LCStorageSetActivity.class, new Intent().putExtra("deviceId", "lc-540"));
        waitFor("the storage settings", () -> storage.storageInfo != null);
        storage.findViewById(R.id.rl_nomorl).performClick();
        waitFor("the normal recording", () -> "0".equals(Store.text(camera, "normalVideoStoreSwitch")));

        LCUnusualtActivity alarm = launch(LCUnusualtActivity.class, new Intent().putExtra("deviceId", "lc-540"));
        waitFor("the alarm settings", () -> alarm.voiceSettings != null);
        alarm.findViewById(R.id.rl_yidong).performClick();
        waitFor("the sound alarm", () -> "0".equals(Store.text(camera, "voiceCheckSwitch")));
    }

    /** The storage page of a phone that writes decimals with a comma shows the card's space. */
    @Test
    public void theStoragePageShowsTheCardsSpaceOnAPhoneThatWritesDecimalCommas() {
        JsonObject camera = camera("lc-550", "00004");
        camera.addProperty("totalBytes", 32000000000L);
        camera.addProperty("usedBytes", 8000000000L);
        java.util.Locale phone = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            com.belvara.iot.presentation.ui.camera.dahua.LCStorageStatusActivity storage = launch(
                    com.belvara.iot.presentation.ui.camera.dahua.LCStorageStatusActivity.class, new Intent().putExtra("deviceId", "lc-550"));
            waitFor("the card's space", () -> storage.mProgressBar.getMax() == 30);
            String shown = storage.infoTv.getText().toString();
            assertTrue(shown, shown.contains("29.8G") && shown.contains("7.45G"));
        } finally {
            java.util.Locale.setDefault(phone);
        }
    }

    /** Job: the arming-time pages list each day's periods from the cloud, and save one the user adds. */
    @Test
    public void theArmingTimePagesListTheDaysPeriodsAndSaveAnAddedOne() {
        camera("lc-510", "00004").add("deploymentTime", JsonParser.parseString(
                "{mondayList:[{start:'08:00:00',end:'12:00:00',deletable:true}],tuesdayList:[{start:'20:00:00',end:'23:00:00'}]}"));

        LCDepSetActivity days = launch(LCDepSetActivity.class, new Intent().putExtra("deviceId", "lc-510"));
        waitFor("the day pages", () -> days.fragments.size() == 7 && days.fragments.get(1).adapter != null);
        LCDepFragment monday = days.fragments.get(0);
        assertEquals(1, monday.adapter.getData().size());
        assertEquals(1, days.fragments.get(1).adapter.getData().size());

        // the footer of Monday's list adds a period from 13:00 to 14:30
        monday.mRecyclerView.measure(0, 0);
        monday.mRecyclerView.layout(0, 0, 1000, 2000);
        ((android.view.ViewGroup) monday.mRecyclerView.getChildAt(1)).getChildAt(0).performClick();
        SelectTimeSlotDialog slot = (SelectTimeSlotDialog) ShadowDialog.getLatestDialog();
        slot.startHour = "13";
        slot.endHour = "14";
        slot.endMinute = "30";
        slot.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals(2, monday.adapter.getData().size());

        HomeTestSupport.click(days.findViewById(R.id.btn_save)); // the dialog, gone, never lets ButterKnife's clicks in again
        waitFor("the saved periods", () -> store.first("cameras", "deviceId", "lc-510")
                .getAsJsonObject("deploymentTime").getAsJsonArray("mondayList").size() == 2);
        JsonArray saved = store.first("cameras", "deviceId", "lc-510").getAsJsonObject("deploymentTime").getAsJsonArray("mondayList");
        assertEquals("13:00:00", Store.text(saved.get(1).getAsJsonObject(), "start"));
        assertEquals("14:30:00", Store.text(saved.get(1).getAsJsonObject(), "end"));
    }

    /** Offline, the settings never come: a tap on an alarm switch leaves the screen as it is. */
    @Test
    public void anAlarmSwitchTappedBeforeTheSettingsCameKeepsTheScreen() {
        camera("gx-170", "X1");
        cloud.stop(); // no network
        CameraSettingsActivity settings = launch(CameraSettingsActivity.class, new Intent().putExtra("deviceId", "gx-170"));
        settings.findViewById(R.id.chk_move_check).performClick();
        settings.findViewById(R.id.chk_news_check).performClick();
        idle();
        assertFalse(settings.isFinishing());
    }

    /** Offline, the arming times never come: a tap on save leaves the screen as it is. */
    @Test
    public void saveTappedBeforeTheArmingTimesCameKeepsTheScreen() {
        camera("lc-530", "00004");
        cloud.stop(); // no network
        LCDepSetActivity days = launch(LCDepSetActivity.class, new Intent().putExtra("deviceId", "lc-530"));
        HomeTestSupport.click(days.findViewById(R.id.btn_save));
        idle();
        assertFalse(days.isFinishing());
    }

    /** Job: the alert sensitivity picked is saved in the cloud, shown on the alarm page and read back. */
    @Test
    public void theAlertSensitivityPickedIsSavedAndReadBack() {
        JsonObject camera = camera("lc-520", "00004");
        camera.addProperty("abDecibel", "50");
        LCUnusualtActivity alarm = launch(LCUnusualtActivity.class, new Intent().putExtra("deviceId", "lc-520"));
        waitFor("the alarm settings", () -> alarm.voiceSettings != null);
        assertEquals("50" + text(R.string.decibel), alarm.voiceTv.getText().toString());

        alarm.findViewById(R.id.ll_setting).performClick();
        LcSoundSetActivity level = (LcSoundSetActivity) openNext(LcSoundSetActivity.class);
        waitFor("the saved level", () -> "50".equals(level.selectDbmTv.getText().toString()));
        assertEquals(View.VISIBLE, level.jiaotou1.getVisibility());
        level.findViewById(R.id.cl_4).performClick();
        idle();
        level.findViewById(R.id.btn_save).performClick();
        waitFor("the level on the alarm page", () -> ("80" + text(R.string.decibel)).equals(alarm.voiceTv.getText().toString()));
        assertEquals("80", Store.text(camera, "abDecibel"));

        LcSoundSetActivity again = launch(LcSoundSetActivity.class, new Intent().putExtra("deviceId", "lc-520"));
        waitFor("the level read back", () -> "80".equals(again.selectDbmTv.getText().toString()));
        assertEquals(View.VISIBLE, again.jiaotou4.getVisibility());
    }

    /** Save tapped with no level picked, on a camera that keeps none, sends the cloud no empty level. */
    @Test
    public void saveWithNoLevelPickedSendsNoEmptyLevel() {
        JsonObject camera = camera("lc-560", "00004");
        LcSoundSetActivity level = launch(LcSoundSetActivity.class, new Intent().putExtra("deviceId", "lc-560"));
        waitFor("the camera's details", () -> level.loadingDialog == null);
        level.findViewById(R.id.btn_save).performClick();
        waitFor("the save's answer", () -> level.loadingDialog == null);
        assertFalse(camera.has("abDecibel"));
    }

    /** More settings' rows, as the screen names them, take its taps. */
    @Test
    public void theMoreSettingsRowsTakeTheScreensTaps() {
        LCMoretActivity more = launch(LCMoretActivity.class, new Intent());
        for (int row : new int[]{R.id.ll_doubleCall, R.id.ll_set, R.id.ll_fenge, R.id.ll_sdcard, R.id.ll_reportPhoto, R.id.ll_cameraTime}) {
            assertTrue(more.findViewById(row).hasOnClickListeners());
        }
    }

    /** Job: the volume that the user slides to is kept by the cloud and read back. */
    @Test
    public void theVolumeSlidToIsKeptAndReadBack() {
        JsonObject camera = camera("gx-120", "X1");
        camera.addProperty("volume", "20");
        CameraVolumeSettingsActivity volume = launch(CameraVolumeSettingsActivity.class, new Intent().putExtra("deviceId", "gx-120"));
        waitFor("the volume", () -> volume.seekBar.getProgress() == 20);

        volume.seekBar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        volume.seekBar.layout(0, 0, 1000, 60);
        volume.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 30, 0));
        volume.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 700, 30, 0));
        int slid = volume.seekBar.getProgress();
        assertTrue(slid > 20);
        waitFor("the volume kept", () -> volume.volume == slid);
        assertEquals(String.valueOf(slid), Store.text(camera, "volume"));

        CameraVolumeSettingsActivity again = launch(CameraVolumeSettingsActivity.class, new Intent().putExtra("deviceId", "gx-120"));
        waitFor("the volume read back", () -> again.seekBar.getProgress() == slid);
    }

    /** Job: the pan/tilt settings show motion tracking as the cloud keeps it, and a tap turns it off there. */
    @Test
    public void motionTrackingIsReadAndTurnedOffInTheCloud() {
        JsonObject camera = camera("gx-140", "X1");
        camera.addProperty("moveTrack", "1");
        CameraControlSettingsActivity settings = launch(CameraControlSettingsActivity.class, new Intent().putExtra("deviceId", "gx-140"));
        waitFor("motion tracking read", () -> settings.followChk.isChecked());

        settings.followChk.performClick();
        waitFor("motion tracking kept", () -> "0".equals(Store.text(camera, "moveTrack")));
    }

    /** Job: More settings turn night vision and the indicator light on in the cloud, and turn the picture. */
    @Test
    public void moreSettingsTurnNightVisionAndTheLightOnAndTurnThePicture() {
        JsonObject camera = camera("lc-530", "00004");
        for (String field : new String[]{"infraredLightSwitch", "whiteLightSwitch", "indicatorLightSwitch", "videoDirectionSwitch"}) {
            camera.addProperty(field, "0");
        }
        LCMoreSetActivity more = launch(LCMoreSetActivity.class, new Intent().putExtra("deviceId", "lc-530"));
        waitFor("the settings", () -> more.deviceInfo != null);

        more.findViewById(R.id.ll_yeshi).performClick();
        waitFor("night vision", () -> "1".equals(more.deviceInfo.infraredLightSwitch));
        assertEquals("1", Store.text(camera, "infraredLightSwitch"));
        assertEquals(R.drawable.ic_chk_on, shadowOf(more.yeshiIv.getDrawable()).getCreatedFromResId());
        more.findViewById(R.id.ll_zhishideng).performClick();
        waitFor("the indicator light", () -> "1".equals(more.deviceInfo.whiteLightSwitch));
        assertEquals("1", Store.text(camera, "whiteLightSwitch"));
        assertEquals(R.drawable.ic_chk_on, shadowOf(more.zhishidengIv.getDrawable()).getCreatedFromResId());

        more.findViewById(R.id.rotate_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rotation_180_iv).performClick();
        waitFor("the picture turned", () -> "1".equals(Store.text(camera, "videoDirectionSwitch")));

        // reopened, the indicator light's row shows what its tap sent
        LCMoreSetActivity again = launch(LCMoreSetActivity.class, new Intent().putExtra("deviceId", "lc-530"));
        waitFor("the settings again", () -> again.deviceInfo != null);
        assertEquals(R.drawable.ic_chk_on, shadowOf(again.zhishidengIv.getDrawable()).getCreatedFromResId());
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
