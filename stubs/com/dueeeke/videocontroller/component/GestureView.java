/*
 * Stand-in for the video player library's gesture layer (com.dueeeke.videocontroller.component.GestureView, not served): while the video is open and the controller allows it, a horizontal swipe moves the position by the swiped share of the width times the duration.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.MotionEvent;

import com.dueeeke.videoplayer.player.VideoView;

public class GestureView extends ControlTextView {

    float downX;

    public GestureView(Context context) {
        super(context, null);
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!controller.canChangePosition || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            VideoView video = controller.videoView;
            long to = video.getCurrentPosition() + (long) ((event.getX() - downX) / getWidth() * video.getDuration());
            video.seekTo(Math.max(0, Math.min(to, video.getDuration())));
        }
        return true;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(open(playState) ? VISIBLE : GONE);
    }
}
