/*
 * Holds one bound camera record as sixteen public fields, fifteen Strings and one int, each
 * mirrored by a getter and setter that read or write the field directly with no checks or
 * conversion. Because the fields are public, writes through the setters and through direct
 * assignment hit the same storage. Unlike DeviceInfo, no getter here turns a status code into
 * display text.
 */
package com.belvara.iot.bean.camera;

public class BindedCamera {

    public String accountId;
    public String addType;
    /**
     * bindKey and ctrlKey are held as plain Strings and returned exactly as given.
     */
    public String bindKey;
    public String code;
    public String ctrlKey;
    public String deviceId;
    public String deviceName;
    /**
     * The only numeric field; as a primitive it reads 0 when never set, whereas DeviceInfo keeps
     * its deviceStatus as a String.
     */
    public int deviceStatus;
    public String deviceType;
    public String family;
    /**
     * Stored separately from deviceId; nothing in this class links or compares the two.
     */
    public String id;
    public String logo;
    public String registerId;
    public String room;
    public String showTab;
    public String wifiName;

    public String getAccountId() {
        return accountId;
    }

    public String getAddType() {
        return addType;
    }

    public String getBindKey() {
        return bindKey;
    }

    public String getCode() {
        return code;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the raw int with no translation into a string resource, unlike
     * DeviceInfo.getDeviceStatus.
     */
    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFamily() {
        return family;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getRegisterId() {
        return registerId;
    }

    public String getRoom() {
        return room;
    }

    public String getShowTab() {
        return showTab;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
