/*
 * Carries a result record of eight public fields, seven Strings and one ConfigNet, each with a
 * getter and setter that read or write it directly with no checks. Every field starts null until
 * assigned.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.ConfigNet;

import java.io.Serializable;

public class EnableCameraResponse extends StateResult implements Serializable {

    /**
     * The only field that is not a String. The setter stores the given reference, so later edits
     * to that ConfigNet show through getConfigNet.
     */
    public ConfigNet configNet;
    public String deviceName;
    public String deviceType;
    public String id;
    public String logo;
    public String mid;
    public String registerId;
    public String showTab;

    public ConfigNet getConfigNet() {
        return configNet;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMid() {
        return mid;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getShowTab() {
        return showTab;
    }

    public void setConfigNet(ConfigNet configNet) {
        this.configNet = configNet;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }
}
