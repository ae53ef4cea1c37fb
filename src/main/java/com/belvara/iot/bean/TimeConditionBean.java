/*
 * Pairs a time string with an on/off flag. The only constructor requires both, and the time text
 * is stored as given without parsing.
 */
package com.belvara.iot.bean;

public class TimeConditionBean {
    public String time;
    public boolean isOn;

    public TimeConditionBean(String time, boolean isOn) {
        this.time = time;
        this.isOn = isOn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }
}
