/*
 * Carries one storage-card status as unchecked text; any string, or null, is accepted.
 */
package com.belvara.iot.bean.camera;

public class SDCardStatus {

    public String sdcardStatus;

    public String getSdcardStatus() {
        return sdcardStatus;
    }

    public void setSdcardStatus(String sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }
}
