package com.belvara.iot.cameras;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideWifiActivity;
import com.belvara.iot.presentation.ui.camera.CameraSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.CameraWaitingNetworkActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.common.json.DeviceUtils;
import voice.encoder.VoicePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job (issue 8, add a camera): from the list of cameras the cloud offers, a galsaNia camera's network guide, the
 * Wi-Fi the user types, the sound wave that carries it to the camera, and the waiting screen that sees the camera
 * come online for the account in the cloud and goes on to finish the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest extends CameraTestSupport {

    /** The add-camera screen, on which the user taps the one camera kind that the cloud offers. */
    AddSecurityDeviceActivity tapTheKind(String registerId, JsonObject configNet) {
        JsonObject kind = new JsonObject();
        kind.addProperty("deviceName", "Camera " + registerId);
        kind.addProperty("registerId", registerId);
        kind.add("configNet", configNet);
        store.insert("camera_kinds", kind);
        AddSecurityDeviceActivity add = launch(AddSecurityDeviceActivity.class, new Intent());
        waitFor("the camera list", () -> add.mRecyclerView.getAdapter() != null && add.mRecyclerView.getAdapter().getItemCount() == 1);
        add.mRecyclerView.measure(0, 0);
        add.mRecyclerView.layout(0, 0, 1000, 2000);
        add.mRecyclerView.getChildAt(0).performClick();
        return add;
    }

    @Test
    public void aCameraJoinsTheWifiBySoundWaveAndComesOnlineForTheAccount() {
        JsonObject configNet = new JsonObject();
        configNet.addProperty("buttonDesc", "The light blinks");
        configNet.addProperty("configDesc", "Reset the camera");

        // the list from the cloud; a tap on the galsaNia camera opens its network guide
        AddSecurityDeviceActivity add = tapTheKind("00001", configNet);
        Intent toGuide = shadowOf(add).getNextStartedActivity();
        assertEquals(CameraNetGuideActivity.class.getName(), toGuide.getComponent().getClassName());

        CameraNetGuideActivity guide = launch(CameraNetGuideActivity.class, toGuide);
        assertEquals("The light blinks", guide.mBtnReady.getText().toString());
        guide.mBtnReady.performClick();
        ShadowActivity.IntentForResult toWifi = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(CameraNetGuideWifiActivity.class.getName(), toWifi.intent.getComponent().getClassName());

        // the Wi-Fi the camera is to join
        CameraNetGuideWifiActivity wifi = launch(CameraNetGuideWifiActivity.class, toWifi.intent);
        wifi.mWifiName.setText("HomeNet");
        wifi.mWifiPassword.setText("s3cret-pw");
        wifi.findViewById(R.id.btn_wifi_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(wifi).getResultCode());
        shadowOf(guide).receiveResult(toWifi.intent, Activity.RESULT_OK, shadowOf(wifi).getResultIntent());
        Intent toWave = shadowOf(guide).getNextStartedActivity();
        assertEquals(CameraSendWaveActivity.class.getName(), toWave.getComponent().getClassName());

        // the wave carries the Wi-Fi's name and password to the camera in earshot
        CameraSendWaveActivity wave = launch(CameraSendWaveActivity.class, toWave);
        VoicePlayer.lastHeard = null;
        wave.sendWave.performClick();
        waitFor("the sound wave", () -> VoicePlayer.lastHeard != null);
        String[] heard = VoicePlayer.lastHeard.split("\n");
        assertEquals("HomeNet", heard[0]);
        assertEquals("s3cret-pw", heard[1]);
        wave.mBtnReady.performClick();
        Intent toWaiting = shadowOf(wave).getNextStartedActivity();
        assertEquals(CameraWaitingNetworkActivity.class.getName(), toWaiting.getComponent().getClassName());

        // the camera that heard it joins that Wi-Fi and comes online for the account
        JsonObject online = new JsonObject();
        online.addProperty("deviceId", "GS-7001");
        online.addProperty("deviceType", "X1");
        online.addProperty("userId", UID);
        online.addProperty("ssid", heard[0]);
        online.addProperty("bindStatus", 1);
        store.insert("galsania_devices", online);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CameraWaitingNetworkActivity waiting = launch(CameraWaitingNetworkActivity.class, toWaiting);
        waitFor("the bind status", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent toFinish = shadowOf(waiting).getNextStartedActivity();
        assertEquals(ConfigNetworkFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        assertEquals("GS-7001", toFinish.getStringExtra("devTid"));
        assertEquals("HomeNet", toFinish.getStringExtra("ssid"));
        assertNotNull(toFinish.getSerializableExtra("camera"));
    }

    /** A Dahua camera kind first asks whether the camera joins by cable or by Wi-Fi, and keeps the kind chosen. */
    @Test
    public void aDahuaCameraKindAsksWiredOrWireless() {
        AddSecurityDeviceActivity add = tapTheKind("00004", null);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView wired = choice.getContentView().findViewById(R.id.youxian_tv);
        assertEquals(text(R.string.wired), wired.getText().toString());
        wired.performClick();
        assertFalse(choice.isShowing());
        assertTrue(((String) DeviceUtils.getPreference(add, "dahuaCameraInfo", "")).contains("00004"));
    }
}
