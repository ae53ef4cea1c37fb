/*
 * Stand-in for the video player library's on-demand control bar (com.dueeeke.videocontroller.component.VodControlView, not served): while the video is open, a tap on the bar at the bottom pauses it or goes on.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends ControlTextView {

    public VodControlView(Context context) {
        super(context, null);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (controller.videoView.mCurrentPlayState == VideoView.STATE_PLAYING) {
                controller.videoView.pause();
            } else {
                controller.videoView.start();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(open(playState) ? VISIBLE : GONE);
        setText(playState == VideoView.STATE_PLAYING ? "Pause" : "Play");
    }
}
