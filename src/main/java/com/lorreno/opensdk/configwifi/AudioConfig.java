/*
 * Plays a voice file in a loop on a background thread through one lazily created MediaPlayer, and
 * stops it on request. playVoiceFile checks the path and sets the shared playing flag before it
 * starts an AudioRunnable. stopVoice clears that flag, so a runnable that has not yet taken the
 * player lock returns without starting playback. Setup and stop both lock on the player.
 */
package com.lorreno.opensdk.configwifi;

import android.media.MediaPlayer;

import com.lorreno.common.log.Logger;

import app.common.log.Logger2;

import java.io.IOException;

public class AudioConfig {
    public final static String TAG = "LCOpenSDK_AudioConfig   : ";
    /**
     * Set true once a play request is accepted, before the thread runs; cleared by stopVoice or by
     * a failed load.
     */
    public boolean playing = false;

    public MediaPlayer mediaPlayer = null;


    /**
     * Returns 0 when playback was handed to a new thread, and -1 for an empty path, a missing
     * file, or a request while an earlier one is pending or playing.
     */
    public final int playVoiceFile(String filePath) {
        if (((filePath != null) && (filePath.length() != 0))) {
            if (Logger2.fileExists(filePath)) {
                if (!playing) {
                    if ((mediaPlayer == null) || (!mediaPlayer.isPlaying())) {
                        playing = true;
                        new Thread(new AudioRunnable(filePath)).start();
                        return 0;
                    }
                }
                Logger.e(TAG, "the voice data  is playing");
            } else {
                Logger.e(TAG, "the voice file is not exists");
            }
        } else {
            Logger.e(TAG, "the filePath  is invalid");
        }
        return -1;
    }

    public final void stopVoice() {
        playing = false;
        if (mediaPlayer != null) {
            synchronized (mediaPlayer) {
                // Only a player that is currently playing is stopped and released; a player that
                // has not started yet is kept, and run() then leaves it unstarted.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    Logger.d(TAG, "stop and release MediaPlayer");
                    mediaPlayer = null;
                }
            }
        }
    }

    public class AudioRunnable implements Runnable {
        public String filePath;

        public AudioRunnable(String filePath) {
            this.filePath = filePath;
            // The player is created on the calling thread, so it exists before run() locks on it.
            if( mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                Logger.d(TAG, "construct  MediaPlayer");
            }
        }

        @Override
        public void run() {
            try {
                synchronized (mediaPlayer) {
                    if (!playing) {
                        return;
                    }
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // Looping repeats the file until stopVoice stops the player.
                    mediaPlayer.setLooping(true);
                }
            } catch (IOException e) {
                // Reset returns the player to its idle state, so a later request can set a new
                // data source on it.
                mediaPlayer.reset();
                playing = false;
                Logger.e(TAG, e.toString());
                e.printStackTrace();
            }
        }
    }
}
