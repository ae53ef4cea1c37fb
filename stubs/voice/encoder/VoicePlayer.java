/*
 * Stand-in for the sound-wave encoder's player (voice.encoder.VoicePlayer, a native library not served): it "plays"
 * a text as a sound wave: it keeps the text it last played (what a camera in earshot hears) and tells its listener
 * when playing starts and ends, on a thread of its own as the real player does.
 */
package voice.encoder;

public class VoicePlayer {
    /** the text the last wave carried, as a camera in earshot hears it */
    public static volatile String lastHeard;

    VoicePlayerListener listener;
    volatile boolean playing;

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play(final String text) {
        playing = true;
        Thread thread = new Thread(() -> {
            if (listener != null) listener.onPlayStart(VoicePlayer.this);
            lastHeard = text;
            playing = false;
            if (listener != null) listener.onPlayEnd(VoicePlayer.this);
        }, "VoicePlayer");
        thread.start();
    }

    public void stop() {
        playing = false;
    }
}
