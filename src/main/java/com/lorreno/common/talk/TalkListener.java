/*
 * Callback contract for talk events: log text, recorded and received audio buffers tagged with
 * length, channel, depth and rate, results, playback readiness and event info.
 */
package com.lorreno.common.talk;

public interface TalkListener {
    void onTalkLogMessage(String message);
    void onAudioRecord(byte[] data, int len, int channel, int audioDepth, int sampleRate);
    void onAudioReceive(byte[] data, int len, int channel, int audioDepth, int sampleRate);
    void onDataLength(int len);
    void onTalkStreamLogInfo(String info);
    void onTalkResult(String type, int value);
    void onTalkPlayReady();
    void onIVSInfo(String eventId, long type, long channelID, long timestamp);
}
