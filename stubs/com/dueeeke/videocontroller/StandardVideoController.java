/*
 * Stand-in for the video player library's standard controller (com.dueeeke.videocontroller.StandardVideoController,
 * not served): a layer over the player view that holds the control components (added with addControlComponent(...)), hands each play
 * state on to them, and says whether dragging may change the position.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    public final List<IControlComponent> components = new ArrayList<>();
    public VideoView videoView;
    public boolean canChangePosition;

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds control components, each over the last. */
    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            components.add(component);
            component.attach(this);
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }
}
