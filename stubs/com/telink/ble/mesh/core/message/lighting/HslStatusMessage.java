/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.StatusMessage;

public class HslStatusMessage extends StatusMessage {
    private final int lightness, hue, saturation;

    public HslStatusMessage(int lightness, int hue, int saturation) {
        this.lightness = lightness;
        this.hue = hue;
        this.saturation = saturation;
    }

    public int getLightness() {
        return lightness;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }
}
