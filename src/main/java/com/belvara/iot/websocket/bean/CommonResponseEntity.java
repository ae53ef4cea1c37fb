/*
 * Holds the common fields of a websocket response (numeric code, message id, action and
 * description) as public fields that also have getters and setters.
 */
package com.belvara.iot.websocket.bean;

import java.io.Serializable;

public class CommonResponseEntity implements Serializable {

    public int code;
    /**
     * Starts at -1, so a response whose msgId was never set reads as -1 rather than 0.
     */
    public int msgId = -1;
    public String action;
    public String desc;

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
