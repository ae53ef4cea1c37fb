/*
 * Keeps the sound-wave buttons in step with the voice player: the send button is disabled when
 * playback starts, and it and the ready button are enabled when playback ends.
 */
package app.camera2;

import com.belvara.iot.presentation.ui.camera.CameraSendWaveActivity;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class SendWavePlayerListener implements VoicePlayerListener {
    public final CameraSendWaveActivity activity;

    public SendWavePlayerListener(CameraSendWaveActivity cameraSendWaveActivity) {
        this.activity = cameraSendWaveActivity;
    }

    @Override
    public void onPlayEnd(VoicePlayer voicePlayer) {
        // Updates go through runOnUiThread because Android views may only be changed on the main
        // thread, whichever thread the player calls from.
        activity.runOnUiThread(() -> {
            activity.mBtnReady.setEnabled(true);
            activity.sendWave.setEnabled(true);
        });
    }

    @Override
    public void onPlayStart(VoicePlayer voicePlayer) {
        activity.runOnUiThread(() -> activity.sendWave.setEnabled(false));
    }
}
