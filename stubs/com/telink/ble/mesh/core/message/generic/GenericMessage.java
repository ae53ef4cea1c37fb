/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.MeshMessage;

/** An access message sent with the application key, acknowledged when ack is set. */
public class GenericMessage extends MeshMessage {
    public boolean ack;
    public byte transitionTime;

    public GenericMessage(int destinationAddress, int appKeyIndex) {
        this.destinationAddress = destinationAddress;
        this.appKeyIndex = appKeyIndex;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public void setTransitionTime(byte transitionTime) {
        this.transitionTime = transitionTime;
    }

    @Override
    public boolean isAck() {
        return ack;
    }
}
