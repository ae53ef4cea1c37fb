/*
 * Describes which audio and video streams to pull, using the int codes declared below, and whether
 * audio should be opened. The static factories build the common live and replay pairings; other
 * mixes go through the three-argument constructor.
 */
package com.galsania.avlib.bean;

/**
 * 拉流类型
 */
public class StreamType {

    /**
     * 直播-低码流
     */
    public static final int LIVE_VIDEO_SHD = 0;

    /**
     * 直播-高码流
     */
    public static final int LIVE_VIDEO_HD = 1;

    /**
     * 直播音频流
     */
    public static final int LIVE_AUDIO = 2;

    /**
     * 回放视频
     */
    public static final int REPLAY_VIDEO = 3;

    /**
     * 回放音频
     */
    public static final int REPLAY_AUDIO = 4;

    /**
     * 音频流
     */
    public int audioStream;

    /**
     * 视频流
     */
    public int videoStream;

    public boolean isOpenAudio;

    public StreamType() {
    }

    public StreamType(int audioStream, int videoStream, boolean isOpenAudio) {
        this.audioStream = audioStream;
        this.videoStream = videoStream;
        this.isOpenAudio = isOpenAudio;
    }

    /**
     * Live pairs LIVE_AUDIO (2) with LIVE_VIDEO_SHD (0); nothing here builds LIVE_VIDEO_HD (1), so
     * a caller wanting it must use the constructor.
     */
    public static StreamType getLiveStream(boolean openAudio) {
        return new StreamType(LIVE_AUDIO, LIVE_VIDEO_SHD, openAudio);
    }

    /**
     * Replay pairs REPLAY_AUDIO (4) with REPLAY_VIDEO (3).
     */
    public static StreamType getReplayStream(boolean openAudio) {
        return new StreamType(REPLAY_AUDIO, REPLAY_VIDEO, openAudio);
    }

    public int getAudioStream() {
        return audioStream;
    }

    public int getVideoStream() {
        return videoStream;
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }
}
