package com.belvara.iot.bean.camera;

/**
 * A camera's bind state (0 to 4) and the device it is.
 */
public class BindStatus {
    public int bindStatus;
    public String deviceId;
    public String deviceType;

    public int getBindStatus() {
        return bindStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}

