/*
 * Starts and stops sending Wi-Fi credentials to a device through LCSmartConfig, together with
 * looped playback of a sound file at a fixed storage path. Both start overloads first give that
 * path to startConfig and then play it through one shared AudioConfig. configWifiStop stops the
 * config first and then the sound.
 */
package com.lorreno.opensdk.configwifi;

import com.lorreno.common.configwifi.LCSmartConfig;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.SdkInitializer;

/**
 * 配网接口
 *
 */
public class LCOpenSDK_ConfigWifi {
    public static final String TAG = "LCOpenSDK_ConfigWifi  ";

    /**
     * 开始配置
     * @param deviceId 目标设备
     * @param ssid 无线热点SSID
     * @param pwd 无线热点密码
     * @param security 无线热点安全认证模式
     */
    public static void configWifiStart(String deviceId, String ssid, String pwd, String security) {
        // The password is masked in the log; the SSID, security mode and device id are written as
        // given.
        Logger.d(TAG, "configWifiStart  ssid ： "+ssid+"  pwd   :******"+" security : "+security+" devId : "+deviceId);
        // Default settings: every config type, background music on, interval 11000 and transmit
        // mode 1.
        LCSmartConfig.startConfig(deviceId, ssid, pwd, security, LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL,
                "/mnt/sdcard/smartConfig.wav", true, 11000, 1);

        SingletonHolder.getInstance().playVoiceFile("/mnt/sdcard/smartConfig.wav");
    }

    /**
     * 开始配置
     * @param deviceId 目标设备
     * @param ssid 无线热点SSID
     * @param pwd 无线热点密码
     * @param security 无线热点安全认证模式
     * @param configType  配置方式
     * @param playBgMusic  播放背景音乐
     * @param sendInterval 频率
     * @param txMode 发送模式
     */
    public static void configWifiStart(String deviceId, String ssid, String pwd, String security,
                                       LCSmartConfig.ConfigType configType, boolean playBgMusic, int sendInterval, int txMode) {
        Logger.d(TAG, "configWifiStart  ssid ： "+ssid+"  pwd   :******"+" security : "+security+" devId : "+deviceId + "  enableBgMusic: "+ playBgMusic + " freq: " + sendInterval + " txMode : " + txMode);
        LCSmartConfig.startConfig(deviceId, ssid, pwd, security, configType,
                "/mnt/sdcard/smartConfig.wav", playBgMusic, sendInterval, txMode);

        SingletonHolder.getInstance().playVoiceFile("/mnt/sdcard/smartConfig.wav");
    }

    /**
     * 停止配置
     */
    public static void configWifiStop() {
        LCSmartConfig.stopConfig();
        SingletonHolder.getInstance().stopVoice();
    }

    public static class SingletonHolder {
        public static AudioConfig instance = new AudioConfig();

        static {
            // Runs once, when the holder class is first initialized, after the instance field
            // above is set, because static initializers run in textual order.
            SdkInitializer.ensureLoaded();
        }

        public static AudioConfig getInstance() {
            return SingletonHolder.instance;
        }
    }
}
