/*
 * Declares the native player interface as static methods, all of which except createObject take a
 * long playerPtr naming one native player instance. createObject returns that value and
 * destroyObject ends it. PlayWindow keeps the value in its playerHandle field and treats 0 as no
 * player. Many controls come in pairs: a blocking form that returns an int status and an Async
 * form that returns nothing.
 */
package com.lorreno.common.play;

public class PlayManager {
    /**
     * PlayWindow calls this with the caller's player parameter string immediately before play or
     * playAsync, so each start goes through it.
     */
    static public native void createPlayer(String playerOperationHandle,
                                           long playerPtr);

    static public native void setView(Object surface, long playerPtr);

    /**
     * PlayWindow passes the holder's Surface here from surfaceCreated and surfaceChanged; the
     * Object parameter leaves the type unchecked by the compiler.
     */
    static public native void setSurfaceView(Object surfaceView, long playerPtr);

    static public native int play(long playerPtr);

    static public native void playAsync(long playerPtr);

    static public native int stop(long playerPtr);

    static public native void stopAsync(long playerPtr);

    static public native boolean isOptHandleOK(String playerOperationHandle, long playerPtr);

    static public native int pause(long playerPtr);

    static public native void pauseAsync(long playerPtr);

    static public native int resume(long playerPtr);

    static public native void resumeAsync(long playerPtr);

    static public native int playNextFrame(long playerPtr);

    static public native int playContinuousFrame(long playerPtr);

    static public native int seek(long time, long playerPtr);

    static public native void seekAsync(long time, long playerPtr);

    static public native void scale(int nTimes, long playerPtr);

    static public native int snapPic(String picHandle, long playerPtr);

    static public native int startRecord(String szRecordPath, int nConvertType, long laterLen, long playerPtr);

    static public native int stopRecord(long playerPtr);

    /**
     * PlayWindow.stop and stopAsync query this and call stopRecord first when it is true.
     */
    static public native boolean isRecording(long playerPtr);

    static public native void setStreamType(int nType, long playerPtr);

    static public native int getStreamType(long playerPtr);

    static public native void setStreamCallback(int nType, long playerPtr);

    static public native boolean isStreamPlayed(long playerPtr);

    static public native void refreshPlayView(long playerPtr);

    static public native void translate(float x, float y, long playerPtr);

    static public native void setIdentity(long playerPtr);

    /**
     * Pan and electronic zoom are each split into begin, update and end calls, which PlayWindow
     * exposes as separate methods.
     */
    static public native boolean doTranslateBegin(long playerPtr);

    static public native void doTranslating(float x, float y, long playerPtr);

    static public native boolean doTranslateEnd(long playerPtr);

    static public native void doEZoomBegin(long playerPtr);

    static public native void doEZooming(float fMultiple, long playerPtr);

    static public native void doEZoomEnd(long playerPtr);

    static public native float getScale(long playerPtr);

    static public native float getTranslateX(long playerPtr);

    static public native float getTranslateY(long playerPtr);

    static public native int playAudio(long playerPtr);

    static public native int stopAudio(long playerPtr);

    static public native long createObject();

    static public native void destroyObject(long playerPtr);

    /**
     * Takes Object, so the IPlayListener type is checked only by PlayWindow's wrapper, not by this
     * declaration.
     */
    static public native void setPlayerListener(Object listener, long playerPtr);

    static public native void setCleanScreenColor(int alpha, int red, int green, int blue, long playerPtr);

    static public native int getPlayerStatus(long playerPtr);

    static public native void setNetWaitTime(int times, long playerPtr);

    static public native void keepLastFrameAsync(long playerPtr);

    static public native void setPlaySpeed(float speed, long playerPtr);

    static public native float getPlaySpeed(long playerPtr);

    static public native void setPlayMethod(int mode, int type, int enhanceMode, int SlowConstant, long playerPtr);

    static public native boolean setSEnhanceMode(int mode, long playerPtr);

    static public native long getCurTime(long playerPtr);
}
