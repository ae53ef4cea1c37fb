/*
 * Extends StateResult with one nested ChangeWIFIBean holding an SSID, an integer status and a
 * timestamp. The wrapper field stays null until it is set.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

public class PollingWifiResponse extends StateResult {

    public ChangeWIFIBean changeWIFI;

    public ChangeWIFIBean getChangeWIFI() {
        return changeWIFI;
    }

    public void setChangeWIFI(ChangeWIFIBean changeWIFI) {
        this.changeWIFI = changeWIFI;
    }

    /**
     * status and timestamp are primitives, so a missing value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public static class ChangeWIFIBean {
        public String ssid;
        public int status;
        public long timestamp;

        public String getSsid() {
            return ssid;
        }

        public int getStatus() {
            return status;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
