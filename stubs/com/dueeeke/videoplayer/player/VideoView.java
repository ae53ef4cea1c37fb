/*
 * Stand-in for the video player library's player view (com.dueeeke.videoplayer.player.VideoView, not served): a
 * frame that plays the URL it is given through android.media.MediaPlayer on a surface, keeps the play state
 * (n: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed) and tells its controller each
 * change. Field names are those the app's code reads: a_5 the player, e the render view, d_4 the container,
 * l an asset being played, r the audio focus helper, m the position to resume from.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public int n = STATE_IDLE;
    public d.h.b.c.a_2 a_5;
    public d.h.b.d.a_2 e;
    public final FrameLayout d_4;
    public AssetFileDescriptor l;
    public d.h.b.c.e_2 r;
    public long m;
    public String url;
    public StandardVideoController controller;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d_4 = new FrameLayout(context);
        addView(d_4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            d_4.removeView(this.controller);
        }
        this.controller = controller;
        controller.videoView = this;
        d_4.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(n);
    }

    /** Opens the URL from the start (or from m) when idle, ended or failed; goes on when paused. */
    public void start() {
        if (n == STATE_PAUSED && a_5 != null) {
            a_5.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (n != STATE_IDLE && n != STATE_ERROR && n != STATE_PLAYBACK_COMPLETED) {
            return;
        }
        release();
        a_5 = new d.h.b.c.c_2(this);
        e = new d.h.b.d.b_2(getContext(), a_5);
        d_4.addView(e.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (r == null) {
            r = new d.h.b.c.e_2(this);
        }
        r.requestFocus();
        setPlayState(STATE_PREPARING);
        try {
            a_5.setDataSource(url);
            a_5.prepareAsync();
        } catch (Exception ex) {
            onError();
        }
    }

    public void pause() {
        if (n == STATE_PLAYING && a_5 != null) {
            a_5.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void seekTo(long position) {
        if (a_5 != null && (n == STATE_PLAYING || n == STATE_PAUSED || n == STATE_PREPARED)) {
            a_5.seekTo(position);
        }
    }

    public long getDuration() {
        return a_5 == null ? 0 : a_5.getDuration();
    }

    public long getCurrentPosition() {
        return a_5 == null ? 0 : a_5.getCurrentPosition();
    }

    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (m > 0) {
            a_5.seekTo(m);
        }
        a_5.start();
        setPlayState(STATE_PLAYING);
    }

    public void onError() {
        setPlayState(STATE_ERROR);
    }

    public void onCompletion() {
        m = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    void release() {
        if (a_5 != null) {
            a_5.release();
            a_5 = null;
        }
        if (e != null) {
            d_4.removeView(e.getView());
            e.release();
            e = null;
        }
    }

    public void setPlayState(int state) {
        n = state;
        d_4.setKeepScreenOn(state == STATE_PLAYING);
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
