/*
 * Holds sleepSwitch as a String, stored and returned unparsed, null until set.
 */
package com.belvara.iot.bean.camera;

public class CameraSleepBean {

    public String sleepSwitch;

    public String getSleepSwitch() {
        return sleepSwitch;
    }

    public void setSleepSwitch(String sleepSwitch) {
        this.sleepSwitch = sleepSwitch;
    }
}
