package com.belvara.iot.cameras;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.camera.CameraControlActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.galsania.avlib.basemedia.ShadowMediaNative;
import com.company.NetSDK.INetSDK;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.lorreno.common.talk.ShadowNativeAudioTalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ui.helper.DeviceActions;
import app.util.StoragePaths;
import cloud.Store;
import device.list.loader.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job (live view): a camera's live page gets the camera's settings from the cloud, opens its stream in the
 * open SDK's play window, saves a snapshot and a recording of what it plays, turns the camera, and talks to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest extends CameraTestSupport {

    @Test
    public void theLivePagePlaysTheCameraAndSavesASnapshotAndARecording() {
        JsonObject camera = camera("lc-300", "00004");
        camera.addProperty("devTid", "0");
        camera.addProperty("closeCameraSwitch", "0");
        AppState.SingletonHolder.AdminLoginApi.token = "lc-session-1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LCMediaPlayActivity live = launch(LCMediaPlayActivity.class, new Intent()
                .putExtra("deviceId", "lc-300").putExtra("deviceName", "Hall").putExtra("registerId", "00004"));
        waitFor("the stream", () -> live.playing);

        File[] before = new File(StoragePaths.captureDir).listFiles();
        live.findViewById(R.id.ll_camera).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.successful_capture), toast());
        File[] after = new File(StoragePaths.captureDir).listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);

        // a tap on the left arrow turns the camera left
        idle(); // ButterKnife takes one click per main-loop turn
        live.findViewById(R.id.left_rl).performClick();
        waitFor("the turn", () -> camera.has("lastTurn"));
        assertEquals("2", Store.text(camera.getAsJsonObject("lastTurn"), "operation"));

        idle();
        live.findViewById(R.id.ll_record).performClick();
        assertTrue(live.playWindow.isRecording());
        assertTrue(new File(DeviceActions.recordName).exists());

        // the stream stops with the page, and the recording with it
        live.playWindow.stopRtspReal();
        assertFalse(live.playWindow.isRecording());

        // the quality button's popup switches the stream to high definition
        idle();
        live.findViewById(R.id.zhiliang_tv).performClick();
        live.qualityPopup.getContentView().findViewById(R.id.gaoqing_tv).performClick();
        assertEquals(0, live.quality);
        assertEquals(text(R.string.high_definition), ((TextView) live.findViewById(R.id.zhiliang_tv)).getText().toString());
    }

    /**
     * A sound-wave (galsaNia) camera's page opens on its live view with both mute switches; left, it
     * closes the intercom with the camera and stops its speed timer, and it opens again.
     */
    @Test
    public void theSoundWaveCamerasPageOpensAndIsLeftAndOpensAgain() {
        camera("gx-300", "X1");
        Intent open = new Intent().putExtra("deviceId", "gx-300").putExtra("deviceName", "Porch").putExtra("deviceType", "X1");
        CameraControlActivity page = launch(CameraControlActivity.class, open);
        assertTrue(page.cameraFragment.getView().findViewById(R.id.chk_mute2) instanceof CompoundButton);
        assertEquals(text(R.string.videotape), page.cameraFragment.mTvRecord.getText().toString());
        assertEquals(View.GONE, page.cameraFragment.tvOffline.getVisibility());

        ShadowMediaNative.INTERCOM.clear();
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertTrue(ShadowMediaNative.INTERCOM.get(0).contains("<arg>false</arg><arg>gx-300</arg>"));
        assertFalse("the speed timer still runs", page.cameraFragment.speedTask.cancel());
        CameraControlActivity again = launch(CameraControlActivity.class, open);
        assertEquals(text(R.string.videotape), again.cameraFragment.mTvRecord.getText().toString());
    }

    /** Job: the sound-wave camera's page sends the definition picked, high definition, to the cloud. */
    @Test
    public void theSoundWaveCamerasHighDefinitionReachesTheCloud() {
        JsonObject camera = camera("gx-310", "X1");
        CameraControlActivity page = launch(CameraControlActivity.class, new Intent()
                .putExtra("deviceId", "gx-310").putExtra("deviceName", "Porch").putExtra("deviceType", "X1"));
        page.cameraFragment.tvDefinition.performClick();
        page.cameraFragment.definitionPopup.listView.performItemClick(null, 2, 2);
        waitFor("the definition", () -> "SHD".equals(Store.text(camera, "videoQuality")));
        assertEquals(text(R.string.high_definition), page.cameraFragment.tvDefinition.getText().toString());
    }

    /** The SDK's task queue and audio talker are native; the stand-ins of stubs/ (ShadowRunnableRest, ShadowNativeAudioTalker) play them. */
    @Test
    public void talkOpensThroughTheRelayAddressThatTheCloudGivesForTheCameraAndEnds() {
        LCMediaPlayActivity live = talkTo(camera("lc-310", "00004"), "lc-session-2");

        // the talker reached the camera at the relay address that the cloud handed out for its talk
        JsonObject stream = store.first("camera_streams", "deviceId", "lc-310");
        assertEquals("/talk", Store.text(stream, "appendUrl"));
        ShadowNativeAudioTalker.Talk talk = ShadowNativeAudioTalker.TALKS.values().iterator().next();
        assertEquals(Store.text(stream, "url"), talk.config.optString("url"));
        assertEquals("lc-310", talk.config.optString("deviceSn"));
        assertTrue(talk.open);
        assertEquals(View.VISIBLE, live.findViewById(R.id.talking_ll).getVisibility());

        // the end of the talk closes and releases the talker
        idle();
        live.findViewById(R.id.talk_over_tv).performClick();
        assertEquals(LCMediaPlayActivity.TalkState.talk_close, live.talkState);
        waitFor("the talker released", () -> !ShadowNativeAudioTalker.TALKS.containsValue(talk));
        assertFalse(talk.open);

        // a talk still open when the page is left ends with it
        idle();
        live.findViewById(R.id.talk_iv).performClick();
        waitFor("the talk again", () -> live.talkState == LCMediaPlayActivity.TalkState.talk_open);
        ShadowNativeAudioTalker.Talk again = ShadowNativeAudioTalker.TALKS.values().iterator().next();
        opened.remove(opened.size() - 1).pause().stop().destroy();
        waitFor("the talker released with the page", () -> !ShadowNativeAudioTalker.TALKS.containsValue(again));
        assertFalse(again.open);
    }

    /**
     * The live page of a camera whose cloud row names no platForm (so it talks on the P2P path), on the local network
     * at ip and mac, bound to the platform sub-account with that token, which the app holds; its stream playing.
     */
    LCMediaPlayActivity p2pCameraPage(String deviceId, String subAccount, String token, String ip, String mac) {
        camera(deviceId, "00004").addProperty("closeCameraSwitch", "0");
        JsonObject account = new JsonObject();
        account.addProperty("account", subAccount);
        account.addProperty("userToken", token);
        store.insert("platform_accounts", account);
        AppState.SingletonHolder.AdminLoginApi.token = token;
        INetSDK.clearLan();
        INetSDK.addLanDevice(deviceId, ip, mac);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        LCMediaPlayActivity live = launch(LCMediaPlayActivity.class, new Intent()
                .putExtra("deviceId", deviceId).putExtra("deviceName", "Hall").putExtra("registerId", "00004"));
        waitFor("the stream and the lens setting", () -> live.playing && "0".equals(live.lensMask));
        return live;
    }

    /**
     * Job: a camera whose cloud row names no platForm talks on the P2P path, through a login to it on the
     * local network; one missing from the network fails with the toast and shows the talk button again.
     */
    @Test
    public void aP2PCameraTalksThroughALoginToItAndOneOffTheNetworkFails() {
        LCMediaPlayActivity live = p2pCameraPage("lc-320", "sub-320", "ut-talk-320", "192.168.1.65", "3c:ef:8c:00:03:20");
        live.findViewById(R.id.talk_iv).performClick();
        waitFor("the talk", () -> live.talkState == LCMediaPlayActivity.TalkState.talk_open);
        ShadowNativeAudioTalker.Talk talk = ShadowNativeAudioTalker.TALKS.values().stream().filter(t -> t.open).findFirst().get();
        assertEquals("lc-320", INetSDK.loginDevice(talk.config.optLong("loginHandle")).serial);

        idle();
        live.findViewById(R.id.talk_over_tv).performClick();
        waitFor("the talker released", () -> !ShadowNativeAudioTalker.TALKS.containsValue(talk));

        INetSDK.clearLan();
        idle();
        live.findViewById(R.id.talk_iv).performClick();
        waitFor("the failure", () -> text(R.string.intercom_open_failed).equals(toast()));
        idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.talk_iv).getVisibility());
        assertEquals(LCMediaPlayActivity.TalkState.talk_close, live.talkState);
    }

    /** Opens the live page of the camera (platForm 3, talking through the relay) as the session's user and starts a talk. */
    LCMediaPlayActivity talkTo(JsonObject camera, String session) {
        camera.addProperty("devTid", "0");
        camera.addProperty("closeCameraSwitch", "0");
        camera.addProperty("platForm", 3);
        AppState.SingletonHolder.AdminLoginApi.token = session;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        LCMediaPlayActivity live = launch(LCMediaPlayActivity.class, new Intent()
                .putExtra("deviceId", Store.text(camera, "deviceId")).putExtra("deviceName", "Hall").putExtra("registerId", "00004"));
        waitFor("the stream and the lens setting", () -> live.playing && "0".equals(live.lensMask));
        live.findViewById(R.id.talk_iv).performClick();
        waitFor("the talk", () -> live.talkState == LCMediaPlayActivity.TalkState.talk_open);
        return live;
    }

    /** A camera whose device password holds a double quote talks too, its talker reading the password as it is. */
    @Test
    public void talkOpensForACameraWhosePasswordHoldsAQuote() {
        JsonObject camera = camera("lc-330", "00004");
        camera.addProperty("devLoginPassword", "Hall\"2024");
        talkTo(camera, "lc-session-3");
        ShadowNativeAudioTalker.Talk talk = ShadowNativeAudioTalker.TALKS.values().stream()
                .filter(t -> "lc-330".equals(t.config.optString("deviceSn"))).findFirst().get();
        assertTrue(talk.open);
        assertEquals("Hall\"2024", talk.config.optString("psw"));
    }

    /**
     * Once a token's server config was applied, a talk with another token whose config the cloud refuses
     * fails, rather than going on with the earlier token's config.
     */
    @Test
    public void aP2PTalkWithATokenWhoseServerConfigIsRefusedFails() {
        LCMediaPlayActivity live = p2pCameraPage("lc-330", "sub-330", "ut-talk-330", "192.168.1.66", "3c:ef:8c:00:03:30");
        live.findViewById(R.id.talk_iv).performClick();
        waitFor("the talk", () -> live.talkState == LCMediaPlayActivity.TalkState.talk_open);
        idle();
        live.findViewById(R.id.talk_over_tv).performClick();

        AppState.SingletonHolder.AdminLoginApi.token = "ut-talk-gone";
        idle();
        live.findViewById(R.id.talk_iv).performClick();
        waitFor("the failure", () -> text(R.string.intercom_open_failed).equals(toast()));
        idle();
        assertEquals(LCMediaPlayActivity.TalkState.talk_close, live.talkState);
    }
}
