/*
 * Stand-in for the video player library's player view (com.dueeeke.videoplayer.player.VideoView, not served): a
 * frame that plays the URL it is given through android.media.MediaPlayer on a surface, keeps the play state
 * (mCurrentPlayState: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed) and tells its
 * controller each change. The app's code reads the library's fields: mMediaPlayer the player, mRenderView the render
 * view, mPlayerContainer the container, mAssetFileDescriptor an asset being played, mAudioFocusHelper the audio focus
 * helper, mCurrentPosition the position to resume from.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.SurfaceRenderView;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * Unlike the library's VideoView, which also has buffering states, this stub never reports
     * buffering: the state goes from prepared straight to playing in onPrepared.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public int mCurrentPlayState = STATE_IDLE;
    public AbstractPlayer mMediaPlayer;
    public IRenderView mRenderView;
    public final FrameLayout mPlayerContainer;
    public AssetFileDescriptor mAssetFileDescriptor;
    public AudioFocusHelper mAudioFocusHelper;
    public long mCurrentPosition;
    public String url;
    public StandardVideoController controller;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerContainer = new FrameLayout(context);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            mPlayerContainer.removeView(this.controller);
        }
        this.controller = controller;
        controller.videoView = this;
        mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(mCurrentPlayState);
    }

    /** Opens the URL from the start (or from mCurrentPosition) when idle, ended or failed; goes on when paused. */
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            return;
        }
        release();
        mMediaPlayer = new AndroidMediaPlayer(this);
        mRenderView = new SurfaceRenderView(getContext(), mMediaPlayer);
        mPlayerContainer.addView(mRenderView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAudioFocusHelper == null) {
            mAudioFocusHelper = new AudioFocusHelper(this);
        }
        mAudioFocusHelper.requestFocus();
        setPlayState(STATE_PREPARING);
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception ex) {
            onError();
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED)) {
            mMediaPlayer.seekTo(position);
        }
    }

    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    public void onError() {
        setPlayState(STATE_ERROR);
    }

    public void onCompletion() {
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
    }

    public void setPlayState(int state) {
        mCurrentPlayState = state;
        mPlayerContainer.setKeepScreenOn(state == STATE_PLAYING);
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
