/*
 * Holds the token, device id and channel id for an upgrade job and answers platform questions
 * about the device. It fetches the device's status once through the inherited getDeviceStatus and
 * caches it in m_deviceInfo; run does nothing.
 */
package com.lorreno.opensdk.media;

/**
 * 设备升级
 */
public class DeviceUpgrade extends RunnableRest {
    public final String token;
    public final String deviceID;
    public final String channelID;
    public DeviceUpgrade(String token, String deviceID ,String channelID) {
        this.token = token;
        this.deviceID = deviceID;
        this.channelID = channelID;
    }


    public boolean isEasy4ipDevice() {
        // Lazy cache: whichever platform check runs first fills m_deviceInfo, and later calls
        // reuse it. This check counts only platform 1, and isP2PDevice counts only platform 0.
        if(this.m_deviceInfo != null){
            return this.m_deviceInfo.getPlatForm() == 1;
        }else{
            this.m_deviceInfo = getDeviceStatus(this.token, this.deviceID, "");
            return this.m_deviceInfo.getPlatForm() == 1;
        }
    }

    public boolean isP2PDevice() {
        if(this.m_deviceInfo != null){
            return this.m_deviceInfo.getPlatForm() == 0;
        }else{
            this.m_deviceInfo = getDeviceStatus(this.token, this.deviceID, "");
            return this.m_deviceInfo.getPlatForm() == 0;
        }
    }

    @Override
    public void run(long id) {

    }
}
