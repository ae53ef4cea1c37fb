/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

public class LevelStatusMessage extends StatusMessage {
    private final int presentLevel;
    private final int targetLevel;
    private final boolean complete;

    public LevelStatusMessage(int presentLevel, int targetLevel, boolean complete) {
        this.presentLevel = presentLevel;
        this.targetLevel = targetLevel;
        this.complete = complete;
    }

    public int getPresentLevel() {
        return presentLevel;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public boolean isComplete() {
        return complete;
    }
}
