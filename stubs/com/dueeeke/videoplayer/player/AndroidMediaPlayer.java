/*
 * Stand-in for the video player library's Android player (com.dueeeke.videoplayer.player.AndroidMediaPlayer, not
 * served): hands each call on to android.media.MediaPlayer (mMediaPlayer) and reports prepared, error and completion
 * to the player view.
 */
package com.dueeeke.videoplayer.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class AndroidMediaPlayer extends AbstractPlayer {
    public final MediaPlayer mMediaPlayer = new MediaPlayer();

    public AndroidMediaPlayer(final VideoView view) {
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(mp -> view.onPrepared());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            view.onError();
            return true;
        });
        mMediaPlayer.setOnCompletionListener(mp -> view.onCompletion());
    }

    @Override
    public void setDataSource(String url) throws Exception {
        mMediaPlayer.setDataSource(url);
    }

    @Override
    public void prepareAsync() {
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void seekTo(long position) {
        mMediaPlayer.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    /** Stops and releases the MediaPlayer off the main thread, as the library does. */
    @Override
    public void release() {
        new Thread() {
            @Override
            public void run() {
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                mMediaPlayer.release();
            }
        }.start();
    }
}
