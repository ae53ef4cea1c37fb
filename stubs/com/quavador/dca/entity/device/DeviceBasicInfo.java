/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): DeviceBasicInfo, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

import com.quavador.dca.device.bean.DeviceBean;

public class DeviceBasicInfo {
    private boolean wifiState;
    private String deviceName;
    private String deviceId;
    private String wifiSsid;
    private DeviceBean deviceBean;

    public boolean isWifiState() {
        return wifiState;
    }

    public void setWifiState(boolean wifiState) {
        this.wifiState = wifiState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
