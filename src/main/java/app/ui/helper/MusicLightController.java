/*
 * Drives a mesh light from microphone loudness. A VolumeRecordRunnable reads the shared
 * audioRecord while recording is true and calls updateLight with the measured level. updateLight
 * turns the level into HSL, and sendHsl sends it to meshAddress. Mode 0 picks a palette colour by
 * level, while any other mode keeps singleColor and flickers its lightness; setMode sends a
 * starting colour at once. stopRecording ends the loop, and lock together with waiting lets it
 * wake the runnable from its pause.
 */
package app.ui.helper;

import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.support.v4.graphics.ColorUtils;

import com.telink.ble.mesh.core.message.lighting.HslSetMessage;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.util.MeshLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicLightController {
    /**
     * Minimum buffer for 8000 Hz, default channel, 16-bit PCM; the runnable uses this number as
     * the length of its short array and read count.
     */
    public static final int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * 72 colour entries; updateLight maps a level to one by index lvl * 72 / 80.
     */
    public static final String[] colorPalette = { //
            "#e50112", "#029d97", "#1d1f8c", "#d1db01", "#e70036", "#009d69", "#0267b9", //
            "#fff002", "#e60251", "#029a45", "#0286d1", "#f9c802", "#e50069", "#23ac3a", //
            "#00a1ea", "#f29700", "#e5007f", "#90c221", "#019fc2", "#ec6000", "#930784", //
            "#611786", "#bf017f", "#02459c", "#e50112", "#029d97", "#1d1f8c", "#d1db01", //
            "#e70036", "#009d69", "#0267b9", "#fff002", "#e60251", "#029a45", "#0286d1", //
            "#f9c802", "#e50069", "#23ac3a", "#00a1ea", "#f29700", "#e5007f", "#90c221", //
            "#019fc2", "#ec6000", "#930784", "#611786", "#bf017f", "#02459c", "#e50112", //
            "#029d97", "#1d1f8c", "#d1db01", "#e70036", "#009d69", "#0267b9", "#fff002", //
            "#e60251", "#029a45", "#0286d1", "#f9c802", "#e50069", "#23ac3a", "#00a1ea", //
            "#f29700", "#e5007f", "#90c221", "#019fc2", "#ec6000", "#930784", "#611786", //
            "#bf017f", "#02459c"};
    /**
     * Created lazily without synchronization; once set, getInstance returns the same object on
     * every call.
     */
    public static MusicLightController instance;
    public AudioRecord audioRecord;
    public boolean recording;
    public int meshAddress;
    public int lastLevel;
    public List<Integer> levelHistory = new ArrayList<>();
    public String singleColor;
    public DecibelListener listener;
    public int mode = 0;
    public long lastUpdate = 0;
    public boolean waiting = false;
    /**
     * Monitor for the runnable's timed wait; waiting is true only while the runnable sits in that
     * wait.
     */
    public Object lock = new Object();

    // 获取唯一实例
    public static MusicLightController getInstance() {
        if (instance == null) {
            instance = new MusicLightController();
        }
        return instance;
    }

    /**
     * Clearing recording ends the runnable's loop at its next check. With an audioRecord present,
     * capture is stopped; otherwise a runnable in its wait is woken through lock. Releasing
     * audioRecord is left to the runnable after its loop.
     */
    public void stopRecording() {
        this.recording = false;
        if (audioRecord != null) {
            try {
                this.audioRecord.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                synchronized (lock) {
                    if (waiting) {
                        lock.notifyAll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and given the controller explicitly so the runnable can call it. It stamps lastUpdate
     * first and changes nothing when recording is off.
     */
    public static void updateLight(final MusicLightController controller, int lvl) {
        controller.lastUpdate = System.currentTimeMillis();
        if (controller.recording) {
            int color;
            float[] hsl = new float[3];

            if (controller.mode == 0) {
                if (lvl != 0) {
                    // For example, level 60 gives 60 * 0.9 = 54, so index 54. A level of 0 instead
                    // sends all-zero HSL, which is lightness 0.
                    color = Color.parseColor(colorPalette[(int) ((float) lvl * (colorPalette.length / 80.0f))]);
                    ColorUtils.colorToHSL(color, hsl);
                } else {
                    hsl[0] = 0;
                    hsl[1] = 0;
                    hsl[2] = 0;
                }
            } else {
                color = Color.parseColor(controller.singleColor);
                ColorUtils.colorToHSL(color, hsl);

                // In modes other than 0, a level above 45 picks a random lightness from 0.1 to 0.6
                // in steps of 0.05 (nextInt(11) covers all 11 entries); anything else dims to 0.1.
                float[] randomBrightness = {0.1f, 0.15f, 0.2f, 0.25f, 0.3f, 0.35f, 0.4f, 0.45f, 0.5f, 0.55f, 0.6f};

                if (lvl > 45) {
                    hsl[2] = randomBrightness[new Random().nextInt(11)];
                } else {
                    hsl[2] = 0.1f;
                }
            }

            controller.sendHsl(hsl, controller.meshAddress);
        }
    }

    /**
     * Scales to the 16-bit mesh ranges: hue in degrees over 360, and saturation and lightness from
     * 0..1. For example, hue 180 gives round(65535 * 0.5) = 32768. It uses the mesh's default app
     * key index and a zero transition time.
     */
    public final void sendHsl(float[] hsb, int mesh) {
        int hue = Math.round(65535f * hsb[0] / 360f);
        int sat = Math.round(65535f * hsb[1]);
        int lightness = Math.round(65535f * hsb[2]);
        MeshLogger.d("set hsl: hue -> " + hue + " sat -> " + sat + " lightness -> " + lightness);
        int appKeyIndex = MeshManager.getInstance().meshInfo.getDefaultAppKeyIndex();
        HslSetMessage setMessage = HslSetMessage.getSimple(mesh, appKeyIndex, lightness, hue, sat, false, 0);
        setMessage.setTransitionTime((byte) 0);
        MeshService.getInstance().sendMeshMessage(setMessage);
    }

    public void setListener(DecibelListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the mode and sends a starting colour at once. Mode 1 sends singleColor at lightness
     * 0.1, so setSingleColor should come first; any other mode sends the first palette colour.
     */
    public void setMode(int mode) {
        this.mode = mode;
        int color;
        float[] hsl = new float[3];
        if (mode == 1) {
            color = Color.parseColor(singleColor);
            ColorUtils.colorToHSL(color, hsl);

            hsl[2] = 0.1f;
        } else {
            color = Color.parseColor(colorPalette[0]);
            ColorUtils.colorToHSL(color, hsl);
        }

        sendHsl(hsl, meshAddress);
    }

    public void setSingleColor(String color) {
        singleColor = color;
    }

    /**
     * The runnable posts each measured level here as an int on the main thread.
     */
    public interface DecibelListener {
        void onDecibel(int decibel);
    }
}
