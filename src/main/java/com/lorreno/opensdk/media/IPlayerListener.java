/*
 * Callback contract for player events. Every method takes the playWindowIndex of the window that
 * raised the event, so one listener can serve several windows. onStreamCallback hands over a byte
 * buffer together with an explicit length.
 */
package com.lorreno.opensdk.media;

public interface IPlayerListener {

    void onProgressStatus(int playWindowIndex, String status);

    void onPlayerTime(int playWindowIndex, long time);

    void onPlayerResult(int playWindowIndex, String status, int detailErrorCode);

    void onRecordStop(int playWindowIndex, int detailErrorCode);

    void onReceiveData(int playWindowIndex, int mstreamLen);

    void onFrameLost(int playWindowIndex);

    void onPlayFinished(int playWindowIndex);

    void onPlayBegan(int playWindowIndex);

    void onStreamLogInfo(int playWindowIndex, String info);

    void onConnectInfoConfig(int playWindowIndex, String connectResult, String message,
            int p2pStatus, int packageLoseRate);

    void onStreamCallback(int playWindowIndex, byte[] buffer, int length);

    void onFileTime(int playWindowIndex, long min, long max);

    void onNetworkDisconnected(int playWindowIndex);

    void onBadFile(int playWindowIndex);

    void onIVSInfo(int playWindowIndex, String jsonStr, long startTime, long stopTime, long count);

    void onResolutionChanged(int playWindowIndex, int width, int height);
}
