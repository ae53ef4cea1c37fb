/*
 * Stand-in for the video player library's end-of-video layer (com.dueeeke.videocontroller.component.CompleteView, not served): shown when the video has played to its end; a tap plays it again.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends ControlTextView {

    public CompleteView(Context context) {
        super(context, null);
        setText("Replay");
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOnClickListener(v -> controller.videoView.start());
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
