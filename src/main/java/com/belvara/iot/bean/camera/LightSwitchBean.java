/*
 * Carries one light-switch value as unchecked text, readable directly or through its accessors.
 */
package com.belvara.iot.bean.camera;

public class LightSwitchBean {

    public String lightSwitch;

    public String getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(String lightSwitch) {
        this.lightSwitch = lightSwitch;
    }
}
