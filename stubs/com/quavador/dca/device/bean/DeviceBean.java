/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): DeviceBean, a bean of its JSON.
 */
package com.quavador.dca.device.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    private String deviceName;
    private String deviceId;
    private String productId;
    private String deviceAlias;
    private String deviceType;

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
