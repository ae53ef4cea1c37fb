/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.generic;

public class OnOffSetMessage extends GenericMessage {
    public int onOff;

    public OnOffSetMessage(int destinationAddress, int appKeyIndex) {
        super(destinationAddress, appKeyIndex);
    }

    public static OnOffSetMessage getSimple(int destinationAddress, int appKeyIndex, int onOff, boolean ack, int rspMax) {
        OnOffSetMessage message = new OnOffSetMessage(destinationAddress, appKeyIndex);
        // This stub only stores the fields, unlike the SDK, which also encodes the on/off value
        // into the message's opcode and parameters.
        message.onOff = onOff;
        message.setAck(ack);
        message.setResponseMax(rspMax);
        return message;
    }
}
