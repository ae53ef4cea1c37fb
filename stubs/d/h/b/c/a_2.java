/*
 * Stand-in for the video player library's player interface as the code names it (d.h.b.c.a_2): what the player view
 * asks of a media player.
 */
package d.h.b.c;

import android.view.SurfaceHolder;

public abstract class a_2 {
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
