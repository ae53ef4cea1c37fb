package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

/**
 * The cloud's answer to a refused password change: its error code (3400007 or 400014 for a wrong old
 * password) and description.
 */
public class ChangePasswordResponse extends StateResult {
    public int code;
    public String desc;

    public int getCode() {
        return code;
    }
}
