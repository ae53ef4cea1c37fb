/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class CtlStatusMessage extends StatusMessage {
    private final int presentLightness, presentTemperature, targetLightness, targetTemperature;
    private final boolean complete;

    public CtlStatusMessage(int presentLightness, int presentTemperature, int targetLightness, int targetTemperature,
                            boolean complete) {
        this.presentLightness = presentLightness;
        this.presentTemperature = presentTemperature;
        this.targetLightness = targetLightness;
        this.targetTemperature = targetTemperature;
        this.complete = complete;
    }

    public int getPresentLightness() {
        return presentLightness;
    }

    public int getPresentTemperature() {
        return presentTemperature;
    }

    public int getTargetLightness() {
        return targetLightness;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public boolean isComplete() {
        return complete;
    }

    @Override
    public String toString() {
        return "CtlStatusMessage{lightness=" + presentLightness + ", temperature=" + presentTemperature + "}";
    }
}
