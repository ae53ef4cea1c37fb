/*
 * Stand-in for the video player library's control components' common part (not served): a text view that the
 * controller holds, with the controller it belongs to.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public abstract class ControlTextView extends TextView implements IControlComponent {
    public StandardVideoController controller;

    public ControlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(StandardVideoController controller) {
        this.controller = controller;
    }

    /** Playing or paused: the video is open. */
    static boolean open(int playState) {
        return playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
    }
}
