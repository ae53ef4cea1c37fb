/*
 * Plain mutable holder that pairs a device id and a play id with an Integer message code and an
 * untyped Object payload; every field is public, so the getters and setters are optional ways in,
 * and the payload must be cast by whoever reads it.
 */
package com.galsania.avlib.bean;

public class EventMessage {

    public String deviceId;

    public Integer messageCode;

    public Object object;

    public String playId;

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public Object getObject() {
        return object;
    }

    public String getPlayId() {
        return playId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }
}
