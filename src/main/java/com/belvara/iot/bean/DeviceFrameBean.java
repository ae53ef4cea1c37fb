/*
 * Mutable record that addresses a frame to a device, with a frame type, device id, optional
 * sub-device id and control key.
 */
package com.belvara.iot.bean;

public class DeviceFrameBean {
    /**
     * It is an int here, as in ProtocolBean.frameType, while FieldsBean.frameType is a String, so
     * comparing them needs a conversion.
     */
    public int frameType;
    public String devTid;
    public String mid;

    /**
     * It is null unless set, and nothing here ties it to devTid.
     */
    public String subDevTid;

    /**
     * 设备控制标识
     */
    public String ctrlKey;


    public String getCtrlKey() {
        return ctrlKey;
    }

    public String getDevTid() {
        return devTid;
    }

    public int getFrameType() {
        return frameType;
    }

    public String getMid() {
        return mid;
    }

    public String getSubDevTid() {
        return subDevTid;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSubDevTid(String subDevTid) {
        this.subDevTid = subDevTid;
    }
}
