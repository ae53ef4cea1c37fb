/*
 * Stand-in for the video player library's release thread as the code names it (d.h.b.c.b_2): stops and releases an
 * Android player's MediaPlayer off the main thread.
 */
package d.h.b.c;

public class b_2 extends Thread {
    public final c_2 player;

    public b_2(c_2 player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            player.b.stop();
        } catch (IllegalStateException ignored) {
            // never started
        }
        player.b.release();
    }
}
