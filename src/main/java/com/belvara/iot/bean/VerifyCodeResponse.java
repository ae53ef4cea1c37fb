package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

/**
 * The cloud's answer when it refuses to send an SMS code: its error code (3400011: the number is not
 * registered) and description.
 */
public class VerifyCodeResponse extends StateResult {
    public int code;
    public String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
