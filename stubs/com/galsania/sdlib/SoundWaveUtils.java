/*
 * Stand-in for the galsania SDK's sound-wave pairing (com.galsania.sdlib.SoundWaveUtils, not served): it packs the
 * Wi-Fi name, password, app id and token suffix into one text and plays it as a sound wave through VoicePlayer.
 */
package com.galsania.sdlib;

import java.io.UnsupportedEncodingException;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class SoundWaveUtils {
    /** the longest payload a wave carries, in bytes */
    public static final int MAX_BYTES = 128;
    static VoicePlayer player;

    public static void sendSoundWave(String ssid, String password, String appId, String tokenSuffix,
                                     VoicePlayerListener listener) throws UnsupportedEncodingException {
        String payload = ssid + "\n" + password + "\n" + appId + "\n" + tokenSuffix;
        if (payload.getBytes("UTF-8").length > MAX_BYTES) {
            throw new IllegalArgumentException("payload of " + payload.length() + " characters is too long");
        }
        destroyPlay();
        player = new VoicePlayer();
        player.setListener(listener);
        player.play(payload);
    }

    public static void destroyPlay() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
