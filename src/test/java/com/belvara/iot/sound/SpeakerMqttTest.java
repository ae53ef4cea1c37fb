package com.belvara.iot.sound;

import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.mqtt.MqttListener;
import com.quavador.dca.mqtt.MqttManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.DcaUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The speaker's side of the jobs: once the app is signed in to the speaker cloud with a current speaker, what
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
