/*
 * Serializable snapshot of one TF card's details, with every value kept as a string. Each
 * @SetValue tag names a snake_case key, such as tf_status for tfStatus, while deviceId and tfId
 * carry no tag and are only filled through their setters or direct assignment.
 */
package com.galsania.avlib.bean;

import com.galsania.avlib.listener.SetValue;

import java.io.Serializable;

public class TFCardInfo implements Serializable {
    /**
     * Untagged, unlike the card fields, so it stays null until set.
     */
    public String deviceId;
    @SetValue("tf_file_system")
    public String tfFileSystem;
    /**
     * Sizes are held as strings, so any arithmetic on free, total or used size needs parsing
     * first.
     */
    @SetValue("tf_free_size")
    public String tfFreeSize;
    /**
     * Defaults to the string "0" rather than null, so getTfId returns "0" until setTfId is called.
     */
    public String tfId = "0";
    @SetValue("tf_status")
    public String tfStatus;
    @SetValue("tf_total_size")
    public String tfTotalSize;
    @SetValue("tf_use_size")
    public String tfUseSize;

    public String getDeviceId() {
        return deviceId;
    }

    public String getTfFileSystem() {
        return tfFileSystem;
    }

    public String getTfFreeSize() {
        return tfFreeSize;
    }

    public String getTfId() {
        return tfId;
    }

    public String getTfStatus() {
        return tfStatus;
    }

    public String getTfTotalSize() {
        return tfTotalSize;
    }

    public String getTfUseSize() {
        return tfUseSize;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTfFileSystem(String tfFileSystem) {
        this.tfFileSystem = tfFileSystem;
    }

    public void setTfFreeSize(String tfFreeSize) {
        this.tfFreeSize = tfFreeSize;
    }

    public void setTfId(String tfId) {
        this.tfId = tfId;
    }

    public void setTfStatus(String tfStatus) {
        this.tfStatus = tfStatus;
    }

    public void setTfTotalSize(String tfTotalSize) {
        this.tfTotalSize = tfTotalSize;
    }

    public void setTfUseSize(String tfUseSize) {
        this.tfUseSize = tfUseSize;
    }
}
