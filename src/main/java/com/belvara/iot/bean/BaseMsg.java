package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * The envelope of a websocket hub message: msgId, action and the result code of a reply.
 */
public class BaseMsg implements Serializable {
    public int msgId;
    public String action;
    public int code;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
