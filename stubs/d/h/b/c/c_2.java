/*
 * Stand-in for the video player library's Android player as the code names it (d.h.b.c.c_2): hands each call on to
 * android.media.MediaPlayer (field b) and reports prepared, error and completion to the player view.
 */
package d.h.b.c;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.dueeeke.videoplayer.player.VideoView;

public class c_2 extends a_2 {
    public final MediaPlayer b = new MediaPlayer();

    public c_2(final VideoView view) {
        b.setAudioStreamType(AudioManager.STREAM_MUSIC);
        b.setOnPreparedListener(mp -> view.onPrepared());
        b.setOnErrorListener((mp, what, extra) -> {
            view.onError();
            return true;
        });
        b.setOnCompletionListener(mp -> view.onCompletion());
    }

    @Override
    public void setDataSource(String url) throws Exception {
        b.setDataSource(url);
    }

    @Override
    public void prepareAsync() {
        b.prepareAsync();
    }

    @Override
    public void start() {
        b.start();
    }

    @Override
    public void pause() {
        b.pause();
    }

    @Override
    public void seekTo(long position) {
        b.seekTo((int) position);
    }

    @Override
    public long getCurrentPosition() {
        return b.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return b.getDuration();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        b.setDisplay(holder);
    }

    /** Releases off the main thread, as the library does. */
    @Override
    public void release() {
        new b_2(this).start();
    }
}
