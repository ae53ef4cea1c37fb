/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.generic;

public class OnOffGetMessage extends GenericMessage {
    /**
     * No opcode is set in this stub, unlike the SDK, whose class gives the Generic OnOff Get
     * opcode.
     */
    public OnOffGetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
        ack = true;
    }

    public static OnOffGetMessage getSimple(int destinationAddress, int appKeyIndex, int rspMax) {
        OnOffGetMessage message = new OnOffGetMessage(destinationAddress, appKeyIndex);
        message.setResponseMax(rspMax);
        return message;
    }
}
