/*
 * Holds formatStatus as a free String; the setter accepts any value, including ones outside the
 * four listed, without checking.
 */
package com.belvara.iot.bean.camera;

public class FormatStatusBean {


    /**
     * formatStatus:
     *  ready：格式化后，状态未变
     *  progressing：格式化中
     *  success：格式化成功
     *  fail：格式化失败
     */

    public String formatStatus;

    public String getFormatStatus() {
        return formatStatus;
    }

    public void setFormatStatus(String formatStatus) {
        this.formatStatus = formatStatus;
    }
}
