/*
 * Wraps one string-to-string map that is null until set and is shared by reference with the
 * caller.
 */
package com.belvara.iot.bean;

import java.util.Map;

public class WifiInfoBean {
    public Map<String, String> getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(Map<String, String> wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public Map<String, String> wifiInfo;
}
