/*
 * Holds one camera's descriptive and binding details as a flat record of text values, with no
 * behaviour of its own. Every field is a public String with a plain getter and setter, so reading
 * or writing either way has the same effect. Nothing validates, trims, converts or copies a value,
 * and a field that is never assigned stays null.
 */
package com.belvara.iot.bean.camera;

public class LcCameraInfoBean {

    public String wifiName;
    /**
     * Kept as raw text rather than a date type, so any sorting or comparison done on it goes by
     * characters, not time, and its format is whatever the caller stored.
     */
    public String bindDate;
    public String deviceName;
    public String deviceId;
    public String code;
    /**
     * No set of allowed values is enforced here; any string, including null or empty, is accepted
     * as is.
     */
    public String deviceStatus;
    public String room;
    public String registerId;
    public String ctrlKey;
    public String family;
    public String bindKey;
    /**
     * Independent of deviceId: neither setter reads or updates the other, so the two values can
     * disagree.
     */
    public String id;
    public String showTab;
    public String accountId;
    public String logo;
    public String pid;
    public String deviceType;
    /**
     * Stored as text, so versions compare by characters: for example "10" sorts before "9".
     */
    public String deviceVersion;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowTab() {
        return showTab;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }


}
