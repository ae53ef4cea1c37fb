/*
 * Wraps one native player in an Android SurfaceView: the constructor creates the player with
 * PlayManager.createObject and registers itself as the view's surface callback, so each created or
 * resized Surface is handed to the player. Playback, recording, audio, speed, pan and zoom methods
 * forward to PlayManager with the stored handle after checking that it is nonzero. release
 * destroys the native object and zeroes the handle; after that those methods do nothing and return
 * -1, -1f or false. View-only methods such as show, hide and the background setters act on the
 * SurfaceView alone.
 */
package com.lorreno.common.play;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorreno.common.log.Logger;

/**
 * 基于SurfaceView的播放窗口，封装PlayManager的播放控制接口
 */
public class PlayWindow implements SurfaceHolder.Callback {
    /**
     * Log tag passed to every Logger.d call in this class.
     */
    public final String tag = "VideoComponent";

    public SurfaceView surfaceView;
    /**
     * Native player id from PlayManager.createObject; 0 means none was created or release already
     * ran, and every PlayManager call below is guarded by that check.
     */
    public long playerHandle;

    /**
     * The holder callback is registered before the player exists, and the surface callbacks skip
     * their work while playerHandle is still 0. RGBA_8888 asks for a 32-bit surface format.
     */
    public PlayWindow(SurfaceView view) {
        surfaceView = view;
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        playerHandle = PlayManager.createObject();
    }

    /**
     * Starts an electronic-zoom gesture; call zoom with the factor as it changes and finish with
     * endEZoom.
     */
    public void beginEZoom() {
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.doEZoomBegin(playerHandle);
    }

    public void endEZoom() {
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.doEZoomEnd(playerHandle);
    }

    /**
     * Starts a pan gesture and returns the native result, or false without a player; drag moves
     * the view and endTranslate finishes the gesture.
     */
    public boolean beginTranslate() {
        if (playerHandle == 0)
        {
            return false;
        }

        return PlayManager.doTranslateBegin(playerHandle);
    }

    public boolean endTranslate() {
        if (playerHandle == 0)
        {
            return false;
        }

        return PlayManager.doTranslateEnd(playerHandle);
    }

    /**
     * Makes the view visible and its background drawable fully transparent (alpha 0); hide
     * reverses both, setting alpha 255 before GONE.
     */
    public void show() {
        if (null == surfaceView) {
            return;
        }

        surfaceView.setVisibility(View.VISIBLE);
        if (surfaceView.getBackground() != null) {
            surfaceView.getBackground().setAlpha(0);
        }
    }

    public void hide() {
        if (null == surfaceView) {
            return;
        }

        if (surfaceView.getBackground()!= null) {
            surfaceView.getBackground().setAlpha(255);
        }
        surfaceView.setVisibility(View.GONE);
    }

    /**
     * The log line runs before the handle check, so a seek is logged even when it returns -1 for a
     * missing player.
     */
    public int seek(long utime) {
        Logger.d(tag, "seek time" + utime);

        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.seek(utime, playerHandle);
    }

    /**
     * Creates the player for playerParam and then starts it synchronously, returning play's
     * status. A null playerParam throws NullPointerException at the log line's toString call,
     * before the handle check.
     */
    public int startPlay(String playerParam)
    {
        Logger.d(tag, "start to play, playerParam : : " + playerParam.toString());

        if (playerHandle == 0)
        {
            return -1;
        }

        PlayManager.createPlayer(playerParam, playerHandle);

        return PlayManager.play(playerHandle);
    }

    /**
     * filetime fills PlayManager's nConvertType argument and timetype its laterLen argument; -1 is
     * returned without a player.
     */
    public int startRecord(String szPath, int filetime, long timetype) {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.startRecord(szPath, filetime, timetype, playerHandle);
    }

    public long getPlayerHandle()
    {
        return playerHandle;
    }


    public void onPause() {

    }

    public void onResume() {

    }

    public void setPlaySpeed(float nSpeed) {
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.setPlaySpeed(nSpeed, playerHandle);
    }

    public void translate(float x, float y) {
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.translate(x, y, playerHandle);
    }

    public void setNetWaitTime(int nTimes) {
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.setNetWaitTime(nTimes, playerHandle);
    }

    /**
     * Color.argb packs the four 0-255 components; for example (255, 0, 0, 0) gives opaque black.
     */
    public void setBackgroundColor(int alpha, int red, int green, int blue) {
        if (null != surfaceView) {
            surfaceView.setBackgroundColor(Color.argb(alpha, red, green, blue));
        }
    }

    public void setCleanScreenColor(int alpha, int red, int green, int blue, long playerPtr)
    {
        if (playerHandle == 0) {
            return;
        }

        PlayManager.setCleanScreenColor(alpha, red, green, blue, playerHandle);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        surfaceView.setOnTouchListener(listener);
    }

    /**
     * Without a native player the listener is dropped silently, so call this after construction
     * and before release.
     */
    public void setPlayerListener(IPlayListener listener) {
        if (playerHandle == 0) {
            return;
        }

        PlayManager.setPlayerListener(listener, playerHandle);
    }

    public int getWidth() {
        return surfaceView.getWidth();
    }

    /**
     * Forwards one step of an e-zoom between beginEZoom and endEZoom; nMultiplying is the float
     * factor passed to doEZooming.
     */
    public void zoom(float nMultiplying) {
        if (playerHandle == 0) {
            return;
        }

        PlayManager.doEZooming(nMultiplying, playerHandle);
    }

    /**
     * Moves the view during a pan started by beginTranslate; translate instead calls
     * PlayManager.translate directly.
     */
    public void drag(float x, float y) {
        if (playerHandle == 0) {
            return;
        }

        PlayManager.doTranslating(x, y, playerHandle);
    }

    public void setStreamCallback(int nTipe) {
        if (playerHandle == 0) {
            return;
        }

        PlayManager.setStreamCallback(nTipe, playerHandle);
    }

    public void seekAsync(long utime) {
        Logger.d(tag, "seek time async" + utime);
        if (playerHandle == 0) {
            return;
        }

        PlayManager.seekAsync(utime, playerHandle);
    }

    /**
     * Async counterpart of startPlay: the same createPlayer step, then playAsync, with no status
     * returned.
     */
    public void playAsync(String playerParam)
    {
        Logger.d(tag, "start to playAsync");
        if (playerHandle == 0)
        {
            return;
        }
        PlayManager.createPlayer(playerParam, playerHandle);
        PlayManager.playAsync(playerHandle);
    }

    public int getHeight() {
        return surfaceView.getHeight();
    }

    public int snapPic(String szPath) {
        if (playerHandle == 0) {
            return -1;
        }

        return PlayManager.snapPic(szPath, playerHandle);
    }

    /**
     * Integer scaling goes to PlayManager.scale, which is separate from the float electronic zoom
     * in zoom.
     */
    public void scale(int nMultiplying) {
        if (playerHandle == 0) {
            return;
        }

        PlayManager.scale(nMultiplying, playerHandle);
    }

    /**
     * Zeroing the handle after destroyObject makes a second release, and every later player call,
     * return early instead of passing a destroyed id to native code.
     */
    public void release() {
        Logger.d(tag, "uninit and free playerComponent");

        if (playerHandle == 0) {
            return;
        }
        PlayManager.destroyObject(playerHandle);
        playerHandle = 0;
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for an unknown string.
     */
    public void setBackgroundColorByName(String sColor) {
        if (null != surfaceView) {
            surfaceView.setBackgroundColor(Color.parseColor(sColor));
        }
    }


    /**
     * Any active recording is stopped first and stopRecord's result is ignored; the returned value
     * is stop's own status, or -1 without a player.
     */
    public int stop() {
        Logger.d(tag, " stop to play");
        if (playerHandle == 0)
        {
            return -1;
        }

        if (PlayManager.isRecording(playerHandle)) {
            this.stopRecord();
        }
        return PlayManager.stop(playerHandle);
    }

    /**
     * Same recording check as stop, then the non-blocking stop.
     */
    public void stopAsync() {
        Logger.d(tag, "stop to play async");
        if (playerHandle == 0)
        {
            return;
        }

        if (PlayManager.isRecording(playerHandle)) {
            this.stopRecord();
        }

        PlayManager.stopAsync(playerHandle);
    }

    public int pause() {
        Logger.d(tag, "pause play");

        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.pause(playerHandle);
    }

    public void pauseAsync() {
        Logger.d(tag, "pause play async");

        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.pauseAsync(playerHandle);
    }

    public int resume() {
        Logger.d(tag, "resume play");

        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.resume(playerHandle);
    }

    public void resumeAsync() {
        Logger.d(tag, "resume play async");

        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.resumeAsync(playerHandle);
    }

    public int playAudio() {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.playAudio(playerHandle);
    }

    public int stopAudio() {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.stopAudio(playerHandle);
    }

    public float getPlaySpeed() {
        if (playerHandle == 0)
        {
            return -1f;
        }

        return PlayManager.getPlaySpeed(playerHandle);
    }

    public int getPlayerStatus() {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.getPlayerStatus(playerHandle);
    }

    public int stopRecord()
    {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.stopRecord(playerHandle);
    }

    public float getTranslateX() {
        if (playerHandle == 0)
        {
            return -1f;
        }

        return PlayManager.getTranslateX(playerHandle);
    }

    public float getTranslateY() {
        if (playerHandle == 0)
        {
            return -1f;
        }

        return PlayManager.getTranslateY(playerHandle);
    }

    public float getScale() {
        if (playerHandle == 0)
        {
            return -1f;
        }

        return PlayManager.getScale(playerHandle);
    }

    public void resetTransform() {
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.setIdentity(playerHandle);
    }

    /**
     * Both surfaceChanged and surfaceCreated hand the current Surface to the native player, so a
     * resize or a recreation gives it the new Surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Surface surface = holder.getSurface();
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.setSurfaceView(surface, playerHandle);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        if (playerHandle == 0)
        {
            return;
        }

        PlayManager.setSurfaceView(surface, playerHandle);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public long getCurTime() {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.getCurTime(playerHandle);
    }

    public boolean isStreamPlayed() {
        if (playerHandle == 0)
        {
            return false;
        }

        return PlayManager.isStreamPlayed(playerHandle);
    }

    public boolean isRecording() {
        if (playerHandle == 0)
        {
            return false;
        }

        return PlayManager.isRecording(playerHandle);
    }

    public int playNextFrame() {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.playNextFrame(playerHandle);
    }

    public int playContinuousFrame() {
        if (playerHandle == 0)
        {
            return -1;
        }

        return PlayManager.playContinuousFrame(playerHandle);
    }

}
