/*
 * Stand-in for the video player library's audio focus helper as the code names it (d.h.b.c.e_2): asks for the music
 * stream's focus when playback starts (d: focus asked for), pauses the view when another app takes it and goes on
 * when it comes back.
 */
package d.h.b.c;

import android.content.Context;
import android.media.AudioManager;

import com.dueeeke.videoplayer.player.VideoView;

public class e_2 implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager c;
    public boolean d;
    public final VideoView view;
    boolean pausedForLoss;

    public e_2(VideoView view) {
        this.view = view;
        c = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestFocus() {
        if (c != null) {
            d = true;
            c.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (d && pausedForLoss) {
                pausedForLoss = false;
                view.start();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (view.n == VideoView.STATE_PLAYING) {
                pausedForLoss = true;
                view.pause();
            }
        }
    }
}
