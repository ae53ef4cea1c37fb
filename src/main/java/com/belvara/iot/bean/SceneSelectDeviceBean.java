/*
 * Holds one selectable device entry with a name, an icon, a description and three identifier
 * strings, exposed as public fields plus matching getters and setters.
 */
package com.belvara.iot.bean;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

public class SceneSelectDeviceBean {
    public String name;
    public String devTid;
    public String mid;
    public String ctrlKey;

    public String getCtrlKey() {
        return ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String icon;
    /**
     * This initializer runs on every construction. It needs MainApplication.sInstance to be
     * non-null, or construction throws NullPointerException.
     */
    public String desc = MainApplication.sInstance.getString(R.string.equipment);

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves desc at the localized default from the field initializer and every other field null.
     */
    public SceneSelectDeviceBean() {
    }

    /**
     * The field initializer for desc runs before this body, so the application instance is still
     * needed here even though desc is then overwritten. Passing null for desc yields null rather
     * than the default.
     */
    public SceneSelectDeviceBean(String name, String icon,String desc, String devTid, String ctrlKey, String mid) {
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.devTid = devTid;
        this.ctrlKey = ctrlKey;
        this.mid = mid;
    }
}
