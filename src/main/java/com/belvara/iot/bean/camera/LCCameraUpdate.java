/*
 * Pairs an upgrade flag with the current version string, both stored and returned unchanged.
 */
package com.belvara.iot.bean.camera;

public class LCCameraUpdate {

    /**
     * A primitive, so it is false unless set.
     */
    public boolean canBeUpgrade;
    public String currentVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
