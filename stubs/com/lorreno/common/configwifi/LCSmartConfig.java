/*
 * Stand-in for the camera open SDK's smart Wi-Fi config sender (com.lorreno.common.configwifi, native, not served):
 * the camera that listens. It keeps the network that it was last sent (device, SSID, password, security) while a
 * config is running, and forgets it when stopped.
 */
package com.lorreno.common.configwifi;

public class LCSmartConfig {
    public enum ConfigType {
        LCConfigWifi_Type_ALL, LCConfigWifi_Type_Sound, LCConfigWifi_Type_Multicast
    }

    /** the config being sent: deviceId, ssid, password, security; null when none is */
    public static volatile String[] sending;
    public static volatile ConfigType sendingType;

    public static void startConfig(String deviceId, String ssid, String pwd, String security, ConfigType type,
                                   String wavPath, boolean playBgMusic, int sendInterval, int txMode) {
        sending = new String[]{deviceId, ssid, pwd, security};
        sendingType = type;
    }

    public static void stopConfig() {
        sending = null;
        sendingType = null;
    }
}
