/*
 * Stand-in for the video player library's error layer (com.dueeeke.videocontroller.component.ErrorView, not served): shown when the video can't be played; a tap tries again.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends ControlTextView {

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Playback failed, tap to retry");
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOnClickListener(v -> controller.videoView.start());
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
