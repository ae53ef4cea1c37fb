package com.belvara.iot.bean;

/**
 * Whether a phone number has an account.
 */
public class CheckPhone {
    public boolean exist;

    public boolean isExist() {
        return exist;
    }
}

