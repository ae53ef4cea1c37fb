/*
 * Stand-in for the video player library's prepare layer (com.dueeeke.videocontroller.component.PrepareView, not served): shown until the video plays ("Play" before, "Loading" while it opens); setClickStart() makes a tap on it start the video.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends ControlTextView {

    public PrepareView(Context context) {
        super(context, null);
        setText("Play");
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            setText("Play");
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PREPARING) {
            setText("Loading");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /** A tap on the prepare layer starts the video of the controller it belongs to. */
    public void setClickStart() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.videoView.start();
            }
        });
    }
}
