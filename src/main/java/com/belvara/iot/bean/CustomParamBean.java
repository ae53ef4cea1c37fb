package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * What a list shows of the device behind a condition or an action: its model (mid), names, icon and the family-room it is in.
 */
public class CustomParamBean implements Serializable {
    public String mid;
    public String name;
    public String disPlayName;
    public String desc;
    public String icon;
    public String family_folder;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The device's name, as name holds it. */
    public String getDevName() {
        return name;
    }

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFamily_folder() {
        return family_folder;
    }

    public void setFamily_folder(String family_folder) {
        this.family_folder = family_folder;
    }
}
