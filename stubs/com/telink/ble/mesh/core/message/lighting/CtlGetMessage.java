/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.lighting;

import com.telink.ble.mesh.core.message.generic.GenericMessage;

public class CtlGetMessage extends GenericMessage {
    public CtlGetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
        ack = true;
    }

    public static CtlGetMessage getSimple(int destinationAddress, int appKeyIndex, int rspMax) {
        CtlGetMessage message = new CtlGetMessage(destinationAddress, appKeyIndex);
        message.setResponseMax(rspMax);
        return message;
    }
}
