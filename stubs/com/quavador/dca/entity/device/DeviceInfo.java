/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): DeviceInfo, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

public class DeviceInfo {
    private String state;
    private String wifiSsid;
    private int volume;
    private boolean online;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
