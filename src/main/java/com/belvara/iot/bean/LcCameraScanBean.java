/*
 * Holds two string values. Each getter substitutes the empty string whenever
 * StringValidator.isBlank reports the stored value blank, while the fields themselves keep exactly
 * what was set.
 */
package com.belvara.iot.bean;

import app.ui.helper.StringValidator;

public class LcCameraScanBean {

    /**
     * 设备编号
     */
    public String SN;
    public String SC;

    /**
     * 设备编号，为空时返回空字符串
     */
    public String getSN() {
        return StringValidator.isBlank(SN) ? "" : SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    /**
     * 为空时返回空字符串
     */
    public String getSC() {
        return StringValidator.isBlank(SC) ? "" : SC;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }
}
