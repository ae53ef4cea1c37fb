/*
 * Stand-in for the video player library's player interface (com.dueeeke.videoplayer.player.AbstractPlayer, not
 * served): what the player view asks of a media player.
 */
package com.dueeeke.videoplayer.player;

import android.view.SurfaceHolder;

public abstract class AbstractPlayer {
    public abstract void setDataSource(String url) throws Exception;

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long position);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void release();
}
