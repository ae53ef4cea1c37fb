/*
 * Stand-in for the video player library's surface render view (d.h.b.d.b_2): a SurfaceView that hands its surface
 * to the player once it exists.
 */
package d.h.b.d;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class b_2 extends SurfaceView implements a_2, SurfaceHolder.Callback {
    public final d.h.b.c.a_2 player;

    public b_2(Context context, d.h.b.c.a_2 player) {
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
