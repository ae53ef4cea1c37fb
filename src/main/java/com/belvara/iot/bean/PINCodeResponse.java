/*
 * Extends StateResult with two extra strings, a PIN code and an SSID, readable and writable
 * directly or through plain accessors.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

public class PINCodeResponse extends StateResult {

    public String PINCode;
    public String ssid;

    public String getPINCode() {
        return PINCode;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPINCode(String PINCode) {
        this.PINCode = PINCode;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
