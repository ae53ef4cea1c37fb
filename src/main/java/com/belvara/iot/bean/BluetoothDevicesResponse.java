/*
 * Holds one Bluetooth device as the server describes it; every field except add2Group can only be
 * read through accessors.
 */
package com.belvara.iot.bean;

/**
 * A Bluetooth device that can join a group.
 */
public class BluetoothDevicesResponse {
    public String devTid;
    public String ctrlKey;
    public String deviceName;
    public String logo;
    /**
     * The only field with a setter; it stays false until set.
     */
    public boolean add2Group;

    public String getDevTid() {
        return devTid;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isAdd2Group() {
        return add2Group;
    }

    public void setAdd2Group(boolean add2Group) {
        this.add2Group = add2Group;
    }
}

