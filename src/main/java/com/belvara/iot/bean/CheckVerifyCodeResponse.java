/*
 * Adds the code check's fields to StateResult; each one is exposed only through a getter, and
 * nothing here sets or checks them.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

/**
 * The result of checking an SMS code.
 */
public class CheckVerifyCodeResponse extends StateResult {
    public int code;
    public String desc;
    /**
     * Returned exactly as stored; nothing here checks that it is set.
     */
    public String token;
    public String verifyCode;
    public String phoneNumber;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}

