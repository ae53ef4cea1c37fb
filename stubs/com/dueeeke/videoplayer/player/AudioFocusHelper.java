/*
 * Stand-in for the video player library's audio focus helper (com.dueeeke.videoplayer.player.AudioFocusHelper, not
 * served): asks for the music stream's focus when playback starts (mStartRequested: focus asked for), pauses the view
 * when another app takes it and goes on when it comes back.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager mAudioManager;
    public boolean mStartRequested;
    public final VideoView view;
    boolean pausedForLoss;

    public AudioFocusHelper(VideoView view) {
        this.view = view;
        mAudioManager = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestFocus() {
        if (mAudioManager != null) {
            mStartRequested = true;
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (mStartRequested && pausedForLoss) {
                pausedForLoss = false;
                view.start();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (view.mCurrentPlayState == VideoView.STATE_PLAYING) {
                pausedForLoss = true;
                view.pause();
            }
        }
    }
}
