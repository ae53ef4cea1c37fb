/*
 * Loads the native SoftAPConfig library when the class initializes and exposes its SoftAP
 * provisioning call; a load failure is only printed to stderr.
 */
package com.lorreno.common.softap;

public class SoftAPConfig {
    static {
        try {
            System.loadLibrary("SoftAPConfig");
        } catch (Throwable e) {
            System.err.println("Lcopen-----SoftAPConfig库加载失败! ----" + e.toString());
        }
    }

    /**
     * 由native库执行SoftAP配网
     */
     public native static int startSoftAPConfig(String deviceId, String token,String ssid, String pwd , int authorizedPhone);

}
