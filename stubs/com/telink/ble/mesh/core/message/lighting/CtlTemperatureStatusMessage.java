/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class CtlTemperatureStatusMessage extends StatusMessage {
    private final int presentTemperature, targetTemperature;
    private final boolean complete;

    public CtlTemperatureStatusMessage(int presentTemperature, int targetTemperature, boolean complete) {
        this.presentTemperature = presentTemperature;
        this.targetTemperature = targetTemperature;
        this.complete = complete;
    }

    public int getPresentTemperature() {
        return presentTemperature;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public boolean isComplete() {
        return complete;
    }
}
