package com.belvara.iot.bean;

/**
 * A reply that carries a code and a message.
 */
public class BaseResp {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

