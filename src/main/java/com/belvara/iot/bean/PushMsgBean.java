/*
 * Holds notification settings: three flags, a template id and a parameter list. It is serializable
 * as long as the list and its contents are.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

public class PushMsgBean implements Serializable {
    public boolean alarm;
    /**
     * A separate field from alarm despite the similar name. setAlarm and setIsAlarm each write
     * only their own field, and isAlarm() returns alarm, not this one.
     */
    public boolean isAlarm;
    public boolean pushEnable;

    public List<Object> getPushParams() {
        return pushParams;
    }

    public String getPushTemplateId() {
        return pushTemplateId;
    }

    /**
     * Elements are untyped Objects, so callers cast each parameter, and the setter keeps the
     * caller's list reference.
     */
    public List<Object> pushParams;
    public String pushTemplateId;

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isIsAlarm() {
        return isAlarm;
    }

    public boolean isPushEnable() {
        return pushEnable;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setIsAlarm(boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public void setPushParams(List<Object> pushParams) {
        this.pushParams = pushParams;
    }

    public void setPushTemplateId(String pushTemplateId) {
        this.pushTemplateId = pushTemplateId;
    }

}
