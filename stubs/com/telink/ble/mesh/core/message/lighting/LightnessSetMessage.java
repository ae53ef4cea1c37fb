/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.generic.GenericMessage;

public class LightnessSetMessage extends GenericMessage {
    public int lightness;

    public LightnessSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static LightnessSetMessage getSimple(int destinationAddress, int appKeyIndex, int lightness, boolean ack, int rspMax) {
        LightnessSetMessage message = new LightnessSetMessage(destinationAddress, appKeyIndex);
        message.lightness = lightness;
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }
}
