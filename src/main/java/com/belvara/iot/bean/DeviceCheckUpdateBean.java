/*
 * Describes one device's firmware update check: the device id, whether an update applies, and a
 * nested record of the firmware file. Instances appear as entries of
 * DeviceArrayResponse.deviceCheckUpdateBeans.
 */
package com.belvara.iot.bean;

public class DeviceCheckUpdateBean {


    public boolean update;

    /**
     * It stays null unless set, so check for null before reading its fields, even when update is
     * true.
     */
    public DevFirmwareOTARawRuleVOBean devFirmwareOTARawRuleVO;

    public String devTid;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public DevFirmwareOTARawRuleVOBean getDevFirmwareOTARawRuleVO() {
        return devFirmwareOTARawRuleVO;
    }

    public void setDevFirmwareOTARawRuleVO(DevFirmwareOTARawRuleVOBean devFirmwareOTARawRuleVO) {
        this.devFirmwareOTARawRuleVO = devFirmwareOTARawRuleVO;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    /**
     * It is a static nested class, so it can be created without an enclosing
     * DeviceCheckUpdateBean.
     */
    public static class DevFirmwareOTARawRuleVOBean {

        public String binUrl;
        public String latestBinType;
        public String latestBinVer;
        /**
         * The checksum is stored as text exactly as given; nothing here computes or compares it.
         */
        public String md5;
        /**
         * It is an int, so the largest size it can hold is Integer.MAX_VALUE bytes, about 2 GiB if
         * the unit is bytes.
         */
        public int size;

        public String getBinUrl() {
            return binUrl;
        }

        public void setBinUrl(String binUrl) {
            this.binUrl = binUrl;
        }

        public String getLatestBinType() {
            return latestBinType;
        }

        public void setLatestBinType(String latestBinType) {
            this.latestBinType = latestBinType;
        }

        public String getLatestBinVer() {
            return latestBinVer;
        }

        public void setLatestBinVer(String latestBinVer) {
            this.latestBinVer = latestBinVer;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
