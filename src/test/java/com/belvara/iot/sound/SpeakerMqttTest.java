package com.belvara.iot.sound;

import android.content.Intent;

import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.presentation.ui.sound.MusicPlayerActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.mqtt.MqttListener;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dui.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.DcaUtils;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The speaker's side of the jobs: signing in makes the account's speaker current and joins it on the MQTT hub; once
 * the app is signed in to the speaker cloud with a current speaker, what
 * the speaker reports over the MQTT hub reaches the app's listeners, and the app's unbind reaches the speaker as
 * a retained message.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerMqttTest extends SoundTestSupport {
    /** Records what the app hears from the speaker. */
    public static class Heard implements MqttListener {
        public final List<String> events = new ArrayList<>();

        public void onDeviceInfo(DeviceInfo info, MusicBean music) {
            events.add("state " + info.getState() + " " + (music == null ? "-" : music.getMusicTitle()));
        }

        public void onVolume(int volume) {
            events.add("volume " + volume);
        }

        public void onBlueToothState(boolean on) {
            events.add("bluetooth " + on);
        }

        public void onPlayerPlay(MusicBean music) {
            events.add("play " + music.getMusicTitle());
        }

        public void onPlayerResume() {
        }

        public void onPlayerPause() {
            events.add("pause");
        }

        public void onPlayerPre(MusicBean music) {
        }

        public void onPlayerNext(MusicBean music) {
        }

        public void onPlayerMode(int mode) {
        }

        public void onAppOnline() {
        }

        public void onAppOffline() {
        }

        public void onUnbind() {
        }

        public void onCancelLike(MusicBean music) {
        }

        public void onLike(MusicBean music) {
        }
    }

    @Test
    public void signingInJoinsTheAccountsSpeakerOnItsAppTopicAndThePlayerFollowsIt() {
        // the account's speaker, bound in the app cloud and to its speaker-cloud user
        JsonObject user = new JsonObject();
        user.addProperty("uid", Store.text(account, "uid"));
        user.addProperty("userId", 700001);
        store.insert("dca_users", user);
        JsonObject bound = new JsonObject();
        bound.addProperty("devTid", "speaker-17");
        bound.addProperty("uid", Store.text(account, "uid"));
        store.insert("speakers", bound);
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "speaker-17");
        device.addProperty("userId", 700001);
        device.addProperty("online", true);
        store.insert("dca_devices", device);
        hostFileDownloadService(); // as the start hosts it: each service answers its own bind

        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("fromStart", true));
        login.mLoginNameEt.setText("13600000001");
        login.mLoginPasswordEt.setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the speaker account", () -> AccountManager.getInstance().isLogined());
        openNext(MainActivity.class);
        waitFor("the app on the hub", () -> broker.subscriptions().contains("app_speaker-17"));

        MusicPlayerActivity player = launch(MusicPlayerActivity.class, new Intent()
                .putExtra("dataListJson", "[" + track("t1", "Moon song") + "]"));
        waitFor("the track to play", () -> "playing".equals(Store.text(device, "state")));
        // the speaker goes on to a next track by its own button, and reports it: the player follows
        device.getAsJsonArray("queue").add(track("t2", "Star song"));
        device.addProperty("index", 1);
        broker.publish("app_speaker-17", "{\"do\":\"app_next\",\"data\":{}}");
        waitFor("the player to follow", () -> "Star song".equals(player.titleTv.getText().toString()));
    }

    @Test
    public void theSignedInAppHearsTheCurrentSpeakersReportsAndItsUnbindIsRetainedForIt() {
        dcaSignIn();
        Heard heard = new Heard();
        MqttManager.getInstance().registerListener(heard);
        speaker("speaker-15");
        waitFor("the subscription", () -> broker.subscriptions().contains("app_speaker-15"));

        broker.publish("app_speaker-15", "{\"do\":\"app_sound\",\"data\":{\"volume\":35}}");
        broker.publish("app_speaker-15", "{\"do\":\"app_play\",\"data\":{}}");
        broker.publish("app_speaker-15", "{\"do\":\"app_state\",\"data\":{\"state\":\"playing\",\"musicTitle\":\"Moon song\"}}");
        broker.publish("app_speaker-15", "{\"do\":\"app_bluetooth\",\"data\":{\"state\":0}}");
        waitFor("the reports", () -> heard.events.size() == 3);
        // a play report without a title is not passed on
        assertEquals("[volume 35, state playing Moon song, bluetooth true]", heard.events.toString());

        DcaUtils.unbindCurrentDevice();
        waitFor("the unbind", () -> !broker.published().isEmpty());
        assertEquals("speaker-15", broker.published().get(0)[0]);
        assertTrue(broker.published().get(0)[1].contains("\"action\":\"unbind\""));
        assertNull(store.first("dca_devices", "deviceId", "speaker-15").get("userId"));
    }
}
