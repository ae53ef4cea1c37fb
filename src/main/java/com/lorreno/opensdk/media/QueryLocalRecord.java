package com.lorreno.opensdk.media;

/**
 * Device-side record query task: holds the token, device and channel; the queries themselves are RunnableRest's.
 */
public class QueryLocalRecord extends RunnableRest {
    public final String token;
    public final String deviceID;
    public final String channelID;

    public QueryLocalRecord(String token, String deviceID, String channelID) {
        this.token = token;
        this.deviceID = deviceID;
        this.channelID = channelID;
    }

    /** True when the device is an Easy4ip one (platForm 1), whose records are asked of the device itself. */
    public boolean isEasy4ip() {
        if (this.m_deviceInfo == null) {
            this.m_deviceInfo = getDeviceStatus(this.token, this.deviceID, "");
        }
        return this.m_deviceInfo.getPlatForm() == 1;
    }

    @Override
    public void run(long id) {
    }
}
