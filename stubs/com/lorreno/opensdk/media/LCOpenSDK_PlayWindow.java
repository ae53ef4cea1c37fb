/*
 * Stand-in for the camera open SDK's play window (com.lorreno.opensdk.media.LCOpenSDK_PlayWindow and its native
 * player, not served): a camera's video in a view. It adds a plain view to the container it is given, takes play,
 * pause, seek, audio, record and snapshot commands for the stream it was told to open, and reports what happens
 * through the listener the app registers (onPlayBegan, onPlayerTime, onRecordStop, onPlayerResult), on the main
 * thread as the SDK does. A recording is written to the file named; a snapshot is the window drawn into a PNG.
 */
package com.lorreno.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

public class LCOpenSDK_PlayWindow {

    public enum ProtoType {
        RTSP, HLS, HTTP
    }

    static int windows;
    final int index = windows++;
    final Handler main = new Handler(Looper.getMainLooper());
    View surface;
    IPlayerListener player;
    IPlayerListener reporter;
    VideoPlayParameter playParameter;
    /** the session being played (the SDK's own handler clears playParameter once play begins) */
    VideoPlayParameter session;
    boolean playing;
    boolean paused;
    boolean audio;
    long position;
    String recordPath;

    public class RePlayLorrenoRunnable extends RunnableRest {
        public final LCOpenSDK_PlayWindow playWindow = LCOpenSDK_PlayWindow.this;

        @Override
        public void run(long step) {
            replay();
        }
    }

    public class RePlayEasy4ipRunnable extends RunnableRest {
        public final LCOpenSDK_PlayWindow playWindow = LCOpenSDK_PlayWindow.this;

        @Override
        public void run(long step) {
            replay();
        }
    }

    public static VideoPlayParameter getPlayParameter(LCOpenSDK_PlayWindow window) {
        return window.playParameter;
    }

    public static void setPlayParameter(LCOpenSDK_PlayWindow window, VideoPlayParameter parameter) {
        window.playParameter = parameter;
    }

    public static IPlayerListener getPlayer(LCOpenSDK_PlayWindow window) {
        return window.player;
    }

    /** A stream from the stand-in camera never drops, so no failure asks for a replay. */
    public static boolean isLorrenoRetry(LCOpenSDK_PlayWindow window, Object status) {
        return false;
    }

    public static boolean isEasy4ipRetry(LCOpenSDK_PlayWindow window, Object status) {
        return false;
    }

    public static void reportPlayError(LCOpenSDK_PlayWindow window, String code, int type) {
        window.playing = false;
        window.report(code, type);
    }

    public void initPlayWindow(Context context, ViewGroup container, int index) {
        surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        stop();
        if (surface != null && surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        surface = null;
    }

    public int getIndex() {
        return index;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        player = listener;
        // results pass through the SDK's own handler (LCOpenSDK_PlayWindow$1) on their way to the listener
        reporter = (IPlayerListener) Proxy.newProxyInstance(IPlayerListener.class.getClassLoader(),
                new Class<?>[]{IPlayerListener.class}, new LCOpenSDK_PlayWindow$1(this));
    }

    public void openTouchListener() {
    }

    public void setStreamCallback(int type) {
    }

    /** Opens the live stream of a device's channel; quality 0 is HD, 1 the standard stream. */
    public int playRtspReal(String token, String deviceId, String encryptKey, int channel, int quality, boolean useOpt) {
        if (isEmpty(token) || isEmpty(deviceId)) {
            post(() -> report("-1", 99));
            return -1;
        }
        start(new VideoPlayParameter().setToken(token).setDeviceId(deviceId).setChannelId(String.valueOf(channel))
                .setStreamType(quality).setPlayType(0).setProtocol("rtsp"), 0);
        return 0;
    }

    /** Opens a device-side recording between its start and end times (ms). */
    public int playRtspPlayback(String token, String deviceId, int encrypt, String encryptKey, String fileName,
                                long startTime, long endTime, int channel, int offset, boolean useOpt) {
        if (isEmpty(token) || isEmpty(deviceId) || endTime < startTime) {
            post(() -> report("-1", 99));
            return -1;
        }
        VideoPlayParameter p = new VideoPlayParameter().setToken(token).setDeviceId(deviceId)
                .setChannelId(String.valueOf(channel)).setPlayType(1).setProtocol("rtsp");
        p.setStartTime(startTime);
        p.setEndTime(endTime);
        start(p, startTime);
        return 0;
    }

    void start(VideoPlayParameter p, long from) {
        playParameter = p;
        session = p;
        playing = true;
        paused = false;
        position = from;
        post(() -> {
            if (!playing) return;
            if (reporter != null) reporter.onPlayBegan(index);
            if (p.getPlayType() == 1 && reporter != null) reporter.onPlayerTime(index, position / 1000);
        });
    }

    void replay() {
        if (session != null) start(session, session.getStartTime());
    }

    public int stopRtspReal() {
        return stop();
    }

    public int stopRtspPlayback() {
        return stop();
    }

    int stop() {
        if (recordPath != null) stopRecord();
        boolean was = playing;
        playing = false;
        paused = false;
        audio = false;
        return was ? 0 : -1;
    }

    public void pauseAsync() {
        if (playing) paused = true;
    }

    public void resumeAsync() {
        if (playing && paused) {
            paused = false;
            post(() -> {
                if (playing && reporter != null) reporter.onPlayBegan(index);
            });
        }
    }

    /** Moves a playback to the given second from the start of the recording. */
    public void seek(long seconds) {
        if (!playing || session.getPlayType() != 1) return;
        position = session.getStartTime() + seconds * 1000;
        if (position > session.getEndTime()) {
            playing = false;
            post(() -> {
                if (reporter != null) reporter.onPlayFinished(index);
            });
            return;
        }
        post(() -> {
            if (reporter != null) reporter.onPlayerTime(index, position / 1000);
        });
    }

    public int playAudio() {
        if (!playing) return -1;
        audio = true;
        return 0;
    }

    public int stopAudio() {
        if (!audio) return -1;
        audio = false;
        return 0;
    }

    public boolean isRecording() {
        return recordPath != null;
    }

    /** Records the stream into a file; 0 when it started. */
    public int startRecord(String path, int type, long maxLength) {
        if (!playing || recordPath != null || path == null) return -1;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[0]);
        } catch (IOException e) {
            return -1;
        }
        recordPath = path;
        return 0;
    }

    public int stopRecord() {
        if (recordPath == null) return -1;
        final int length = (int) new File(recordPath).length();
        recordPath = null;
        post(() -> {
            if (reporter != null) reporter.onRecordStop(index, length);
        });
        return 0;
    }

    /** Draws the window into a PNG at the path; 0 when it was written. */
    public int snapShot(String path) {
        if (!playing || surface == null || path == null) return -1;
        int w = Math.max(surface.getWidth(), 16);
        int h = Math.max(surface.getHeight(), 9);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(bitmap));
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    void report(String code, int type) {
        if (reporter != null) reporter.onPlayerResult(index, code, type);
    }

    void post(Runnable r) {
        main.post(r);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
