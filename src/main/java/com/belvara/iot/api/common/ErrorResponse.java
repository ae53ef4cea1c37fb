package com.belvara.iot.api.common;

/**
 * A reply that tells how a request went: code, and a description.
 */
public class ErrorResponse extends StateResult {
    public int code;
    public String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

