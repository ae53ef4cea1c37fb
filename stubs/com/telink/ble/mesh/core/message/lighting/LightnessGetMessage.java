/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.generic.GenericMessage;

public class LightnessGetMessage extends GenericMessage {
    public LightnessGetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
        ack = true;
    }

    public static LightnessGetMessage getSimple(int destinationAddress, int appKeyIndex, int rspMax) {
        LightnessGetMessage message = new LightnessGetMessage(destinationAddress, appKeyIndex);
        message.setResponseMax(rspMax);
        return message;
    }
}
