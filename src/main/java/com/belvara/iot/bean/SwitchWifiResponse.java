package com.belvara.iot.bean;

/**
 * The reply to switching a gateway's Wi-Fi.
 */
public class SwitchWifiResponse extends com.belvara.iot.api.common.StateResult {
    public int code;

    public int getCode() {
        return code;
    }
}

