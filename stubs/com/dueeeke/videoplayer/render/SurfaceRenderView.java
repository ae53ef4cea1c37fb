/*
 * Stand-in for the video player library's surface render view (com.dueeeke.videoplayer.render.SurfaceRenderView, not
 * served): a SurfaceView that hands its surface to the player once it exists.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {
    public final AbstractPlayer player;

    public SurfaceRenderView(Context context, AbstractPlayer player) {
        super(context);
        this.player = player;
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
