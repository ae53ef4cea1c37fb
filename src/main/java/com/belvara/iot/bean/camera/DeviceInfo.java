/*
 * Holds a device's status fields as raw Strings, but four getters turn codes into localized text:
 * getAlarmStatus, getImgStatus and getTsStatus pick R.string.close for "0" and R.string.open_
 * otherwise, and getDeviceStatus picks among three resources. The setters store raw codes while
 * those getters return display text, so reading a field through its getter and writing it back
 * through its setter replaces the code with a translated string. The remaining getters return
 * fields unchanged.
 */
package com.belvara.iot.bean.camera;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

public class DeviceInfo {

    public String deviceLight;
    public String macAddress;
    public String alarmStatus;
    public String deviceIp;
    public String tsStatus;
    public String deviceStatus;
    public String cloudStatus;
    public String wifiName;
    public String imgStatus;
    public String deviceId;
    public String deviceName;
    public String isBind;
    public String deviceVersion;
    public String deviceType;

    /**
     * Any value other than "0", including null or "1", yields R.string.open_; calling equals on
     * the literal keeps a null field from throwing. Needs MainApplication.sInstance to be
     * non-null.
     */
    public String getAlarmStatus() {
        if ("0".equals(alarmStatus)) {
            return MainApplication.sInstance.getString(R.string.close);
        }
        return MainApplication.sInstance.getString(R.string.open_);
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceLight() {
        return deviceLight;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Three-way mapping: "0" gives R.string.off_line, "1" gives R.string.on_line, and anything
     * else, null or "2" for example, falls through to R.string.dormancy.
     */
    public String getDeviceStatus() {
        if ("0".equals(deviceStatus)) {
            return MainApplication.sInstance.getString(R.string.off_line);
        } else if("1".equals(deviceStatus)) {
            return MainApplication.sInstance.getString(R.string.on_line);
        } else {
            return MainApplication.sInstance.getString(R.string.dormancy);
        }
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * Same mapping as getAlarmStatus, applied to imgStatus.
     */
    public String getImgStatus() {
        if ("0".equals(imgStatus)) {
            return MainApplication.sInstance.getString(R.string.close);
        }
        return MainApplication.sInstance.getString(R.string.open_);
    }

    public String getIsBind() {
        return isBind;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Same mapping again, so an unset tsStatus reads as R.string.open_.
     */
    public String getTsStatus() {
        if ("0".equals(tsStatus)) {
            return MainApplication.sInstance.getString(R.string.close);
        }
        return MainApplication.sInstance.getString(R.string.open_);
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceLight(String deviceLight) {
        this.deviceLight = deviceLight;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Stores the raw code; the translated text appears only when read via getDeviceStatus, while
     * the public field keeps the code.
     */
    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setImgStatus(String imgStatus) {
        this.imgStatus = imgStatus;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setTsStatus(String tsStatus) {
        this.tsStatus = tsStatus;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
