/*
 * Carries one pushed alert. Gson's SerializedName annotations bind the snake_case JSON keys
 * device_id, event_start, event_end, msg_id and user_id to camelCase fields, while data, date and
 * type bind under their own names.
 */
package com.belvara.iot.bean.camera;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息
 */

public class AlertMsg {

    public String data;
    /**
     * A plain long, so it reads 0 when the payload omits it.
     */
    public long date;
    @SerializedName("device_id")
    public String deviceId;
    /**
     * Also a primitive long, defaulting to 0 when absent.
     */
    @SerializedName("event_start")
    public long eventStart;
    /**
     * Kept as a String though eventStart is a long, so callers comparing the two must parse this
     * one first.
     */
    @SerializedName("event_end")
    public String eventEnd;
    @SerializedName("msg_id")
    public String msgId;
    public String type;
    @SerializedName("user_id")
    public String userId;

    public String getData() {
        return data;
    }

    public long getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventEnd() {
        return eventEnd;
    }

    public long getEventStart() {
        return eventStart;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventEnd(String eventEnd) {
        this.eventEnd = eventEnd;
    }

    public void setEventStart(long eventStart) {
        this.eventStart = eventStart;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
