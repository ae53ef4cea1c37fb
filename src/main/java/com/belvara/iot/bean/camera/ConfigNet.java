/*
 * Holds four descriptive strings (configDesc, buttonDesc, configDescImg, configHelp); implementing
 * Serializable lets an instance pass through Java object serialization, which works because every
 * field is a String.
 */
package com.belvara.iot.bean.camera;

import java.io.Serializable;

public class ConfigNet implements Serializable {

    public String configDesc;
    public String buttonDesc;
    /**
     * Kept as a String like the others; the class does not load or check it.
     */
    public String configDescImg;
    public String configHelp;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getConfigDesc() {
        return configDesc;
    }

    public String getConfigDescImg() {
        return configDescImg;
    }

    public String getConfigHelp() {
        return configHelp;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setConfigDesc(String configDesc) {
        this.configDesc = configDesc;
    }

    public void setConfigDescImg(String configDescImg) {
        this.configDescImg = configDescImg;
    }

    public void setConfigHelp(String configHelp) {
        this.configHelp = configHelp;
    }
}
