/*
 * Stand-in for the camera open SDK's play parameters (com.lorreno.opensdk.media.VideoPlayParameter, part of the
 * SDK's play window, not served): what a play or talk session was started with.
 */
package com.lorreno.opensdk.media;

public class VideoPlayParameter {
    String token = "";
    String deviceId = "";
    String channelId = "";
    int streamType;
    int cryptoType;
    int playType;
    String protocol = "";
    long startTime;
    long endTime;

    public VideoPlayParameter setToken(String token) {
        this.token = token;
        return this;
    }

    public VideoPlayParameter setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public VideoPlayParameter setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public VideoPlayParameter setCryptoType(int cryptoType) {
        this.cryptoType = cryptoType;
        return this;
    }

    public VideoPlayParameter setStreamType(int streamType) {
        this.streamType = streamType;
        return this;
    }

    public VideoPlayParameter setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public VideoPlayParameter setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getCryptoType() {
        return cryptoType;
    }

    public int getPlayType() {
        return playType;
    }

    public String getProtocol() {
        return protocol;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Back to the start of the session: the play position is forgotten. */
    public void reset() {
        startTime = 0;
        endTime = 0;
    }
}
