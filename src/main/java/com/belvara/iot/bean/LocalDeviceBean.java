/*
 * Holds identifiers and network details for one device as public fields, each with a getter and
 * setter that copy the field directly with no checks. There is no explicit constructor, so every
 * field starts null and is filled by setters or direct writes. Unlike GatewayResponse, it does not
 * implement Serializable.
 */
package com.belvara.iot.bean;

public class LocalDeviceBean {

    public String bluetoothId;
    public String ctrlKey;
    public String devTid;
    public String devType;
    public String deviceName;
    /**
     * gatewayIp is a plain String with no format check, so any text, an empty string included, is
     * stored as given.
     */
    public String gatewayIp;
    public String logo;
    public String mac;
    public String mid;
    /**
     * node is Object, so callers need an instanceof check before using it as a specific type.
     */
    public Object node;
    public String familyId;
    public String folderId;
    public String modulePid;
    /**
     * subDevTid and devTid are independent fields; setting one does not change the other.
     */
    public String subDevTid;

    /**
     * Accessors for familyId, folderId, modulePid and subDevTid come first but behave like the
     * rest.
     */
    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getModulePid() {
        return modulePid;
    }

    public void setModulePid(String modulePid) {
        this.modulePid = modulePid;
    }

    public String getSubDevTid() {
        return subDevTid;
    }

    public void setSubDevTid(String subDevTid) {
        this.subDevTid = subDevTid;
    }

    public Object getNode() {
        return node;
    }

    public void setNode(Object node) {
        this.node = node;
    }

    public String getBluetoothId() {
        return bluetoothId;
    }

    public void setBluetoothId(String bluetoothId) {
        this.bluetoothId = bluetoothId;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
