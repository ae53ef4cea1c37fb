package com.belvara.iot.cameras;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.presentation.ui.camera.dahua.XuliehaoActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCShiWaiScrentActivity;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;
import com.belvara.iot.presentation.ui.home.SecurityFragment;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.company.NetSDK.INetSDK;
import com.lorreno.opensdk.media.DeviceInitInfo;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.CameraNetGuideWifiActivity;
import com.belvara.iot.presentation.ui.camera.CameraSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.CameraWaitingNetworkActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.common.json.DeviceUtils;
import app.util.StoragePaths;
import cloud.Store;
import voice.encoder.VoicePlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job (add a camera): from the list of cameras the cloud offers, a galsaNia camera's network guide, the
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

    /** The waiting screen, opened before the camera is online, asks again for the account until the camera comes online. */
    @Test
    public void theWaitingScreenSeesTheCameraThatComesOnlineAfterItOpened() {
        CameraWaitingNetworkActivity waiting = launch(CameraWaitingNetworkActivity.class, new Intent().putExtra("ssid", "HomeNet"));
        // no camera is online yet: a few seconds of "not yet" answers
        waitFor("the first seconds", () -> waiting.mRateTextPercentageRing.getProgress() >= 3);
        assertNull(shadowOf(waiting).peekNextStartedActivity());

        JsonObject online = new JsonObject();
        online.addProperty("deviceId", "GS-7002");
        online.addProperty("deviceType", "X1");
        online.addProperty("userId", UID);
        online.addProperty("bindStatus", 1);
        synchronized (store) { // the stand-in answers the screen's queries meanwhile
            store.insert("galsania_devices", online);
        }
        waitFor("the bind status", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent toFinish = started(ConfigNetworkFinishActivity.class);
        assertEquals("GS-7002", toFinish.getStringExtra("devTid"));
    }

    /** Offline, the list of camera kinds never comes: typing a search leaves the screen as it is. */
    @Test
    public void aSearchTypedBeforeTheCameraListCameKeepsTheScreen() {
        cloud.stop(); // no network
        AddSecurityDeviceActivity add = launch(AddSecurityDeviceActivity.class, new Intent());
        add.search.setText("Cam");
        idle();
        assertFalse(add.isFinishing());
    }

    /**
     * Job: a wired LAN camera added by the serial and code the user types is found on the LAN, bound to
     * the signed-in account as its kind, and its tile opens its live view.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen, whose security tab holds a row of tiles
    public void aLanCameraAddedByItsTypedSerialOpensItsLiveViewFromItsTile() {
        JsonObject kind = store.insert("camera_kinds", JsonParser.parseString(
                "{deviceName:'LAN camera',registerId:'00004',deviceType:'IPC-K1',mid:'mid-lan',configNet:{}}").getAsJsonObject());
        account("13900000031", "pw").addProperty("uid", UID);
        store.insert("families", JsonParser.parseString(
                "{familyId:'f-cam',familyName:'Home',ownerUid:'" + UID + "',familySort:1,members:{}}").getAsJsonObject());
        store.insert("folders", JsonParser.parseString("{folderId:'r-cam',folderName:'root',familyId:'f-cam',folderSort:1}").getAsJsonObject());
        INetSDK.clearLan();
        INetSDK.addLanDevice("5K0A7001", "192.168.1.64", "3c:ef:8c:00:00:07");
        // the wired choice in the list of kinds keeps the kind, as EnableDahuaClickListener does
        DeviceUtils.putPreference(RuntimeEnvironment.getApplication(), "dahuaCameraInfo", kind.toString());
        AddSecurityDeviceActivity.firstLoad = true;

        XuliehaoActivity typed = launch(XuliehaoActivity.class, new Intent().putExtra("registerId", "00004"));
        typed.xuliehaoEdt.setText("5K0A7001");
        typed.anquanmaEdt.setText("Sc123456");
        typed.findViewById(R.id.btn_control_page).performClick();
        ((DaHuaNetGuideActivity) openNext(DaHuaNetGuideActivity.class)).mBtnReady.performClick();
        openNext(InitYouXianDeviceActivity.class);
        waitForStart();
        Intent toFinish = started(ConfigNetworkFinishActivity.class);
        assertEquals("5K0A7001", toFinish.getStringExtra("devTid"));
        assertEquals("Sc123456", toFinish.getStringExtra("mSc"));
        ConfigNetworkFinishActivity finish = launch(ConfigNetworkFinishActivity.class, toFinish);
        waitFor("the family's room", () -> finish.selectedFolder != null);
        finish.findViewById(R.id.btn_finish).performClick();
        waitFor("the binding", () -> store.first("cameras", "deviceId", "5K0A7001") != null);
        JsonObject bound = store.first("cameras", "deviceId", "5K0A7001");
        assertEquals(UID, Store.text(bound, "accountId"));
        assertEquals("IPC-K1", Store.text(bound, "deviceType"));

        // the camera's tile on the home's security tab
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(home);
        home.windowFocusChanged(true);
        MainActivity main = home.get();
        main.homeFragment.mTopTab.findViewById(R.id.top_tab_security).performClick();
        idle();
        SecurityFragment security = main.homeFragment.securityFragment;
        waitFor("the camera's tile", () -> security.cameras.size() == 2);
        StoragePaths.count = 1; // the platform's admin login done
        android.widget.GridView tiles = (android.widget.GridView) security.mViewPager.getChildAt(0);
        tiles.performItemClick(null, 0, 0);
        Intent toLive = started(LCMediaPlayActivity.class);
        assertEquals("5K0A7001", toLive.getStringExtra("deviceId"));
        StoragePaths.count = 0;
    }

    /**
     * Job: a doorbell found on the LAN without its code (its password screen, as InitDeviceActivity opens it
     * with what the search found) is initialised with the password typed, comes online on the open platform before it
     * is bound, and goes on to finish the binding.
     */
    @Test
    public void aDoorbellAddedWithItsPasswordGoesOnToTheBinding() {
        INetSDK.clearLan();
        INetSDK.LanDevice doorbell = INetSDK.addLanDevice("5K0D7002", "192.168.1.70", "3c:ef:8c:00:00:72");
        com.belvara.iot.bean.EnableCameraResponse kind = new com.belvara.iot.bean.EnableCameraResponse();
        kind.setDeviceName("Doorbell");
        DeviceInitInfo found = new DeviceInitInfo();
        found.mMac = doorbell.mac;
        found.mIp = doorbell.ip;
        found.mStatus = 1; // not initialised

        LCShiWaiScrentActivity password = launch(LCShiWaiScrentActivity.class, new Intent().putExtra("deviceId", "5K0D7002")
                .putExtra("deviceName", "Doorbell").putExtra("camera", kind).putExtra("deviceInitInfo", found));
        password.edt.setText("Door1234");
        password.findViewById(R.id.btn_next).performClick();
        waitForStart();
        Intent toFinish = started(ConfigNetworkFinishActivity.class);
        assertEquals("5K0D7002", toFinish.getStringExtra("devTid"));
        assertEquals("Door1234", toFinish.getStringExtra("mSc"));
        assertEquals("Door1234", doorbell.password);
    }

    /** A camera still offline when its password is given is asked again 3 s later, and the screen goes on answering meanwhile. */
    @Test
    public void anOfflineCameraIsAskedAgainWithoutHoldingTheScreen() throws Exception {
        JsonObject camera = camera("5K0D7010", "00004");
        camera.addProperty("deviceStatus", "0");
        LCShiWaiScrentActivity password = launch(LCShiWaiScrentActivity.class, new Intent().putExtra("deviceId", "5K0D7010")
                .putExtra("camera", new com.belvara.iot.bean.EnableCameraResponse()));
        password.edt.setText("Door1234");
        password.findViewById(R.id.btn_next).performClick();
        long longest = 0;
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            long began = System.currentTimeMillis();
            idle(); // the camera's "offline" answer among the main thread's work
            longest = Math.max(longest, System.currentTimeMillis() - began);
        }
        assertTrue("the main thread was held " + longest + " ms", longest < 2000);
        camera.addProperty("deviceStatus", "1");
        waitForStart();
        started(ConfigNetworkFinishActivity.class);
    }

    /** Back on the password screen while an offline camera is asked again ends the asking: the closed screen opens nothing. */
    @Test
    public void backWhileAnOfflineCameraIsAskedAgainEndsTheAsking() throws Exception {
        INetSDK.clearLan();
        INetSDK.LanDevice doorbell = INetSDK.addLanDevice("5K0D7011", "192.168.1.71", "3c:ef:8c:00:00:73"); // not up: offline
        LCShiWaiScrentActivity password = launch(LCShiWaiScrentActivity.class, new Intent().putExtra("deviceId", "5K0D7011")
                .putExtra("camera", new com.belvara.iot.bean.EnableCameraResponse()));
        password.edt.setText("Door1234");
        password.findViewById(R.id.btn_next).performClick();
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle(); // the camera's "offline" answer
        }
        password.onBackPressed();
        doorbell.initStatus = 2; // the camera comes up
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the 3 s to the next question
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A camera that is already bound ends its progress on the failure view, which lets the user go back. */
    @Test
    public void aCameraAlreadyBoundEndsTheProgressOnTheFailureView() {
        camera("5K0A7003", "IPC-K1");
        InitYouXianDeviceActivity init = launch(InitYouXianDeviceActivity.class, new Intent().putExtra("devId", "5K0A7003"));
        waitFor("the failure view", () -> init.configFailed);
        assertFalse(init.ready);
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
