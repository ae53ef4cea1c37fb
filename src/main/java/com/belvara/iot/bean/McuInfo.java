/*
 * Holds an upgrade decision for one MCU, a target version string and the MCU's control key, each
 * in a public field with direct accessors.
 */
package com.belvara.iot.bean;

public class McuInfo {


    /**
     * 是否需要升级
     */
    public boolean upgrade;

    /**
     * 需要升级到哪个版本
     */
    public String upgradeTo;

    /**
     * 需要升级的MCU的CTRLKEY
     */
    public String ctrlKey;

    /**
     * 是否需要升级
     */
    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * 需要升级到哪个版本
     */
    public String getUpgradeTo() {
        return upgradeTo;
    }

    public void setUpgradeTo(String upgradeTo) {
        this.upgradeTo = upgradeTo;
    }

    /**
     * 需要升级的MCU的CTRLKEY
     */
    public String getCtrlKey() {
        return ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }
}
