/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message;

/** A message to a mesh address: opcode, parameters, and the answer that it expects. */
public class MeshMessage {
    public int destinationAddress;
    public int appKeyIndex;
    public int opcode;
    public byte[] params;
    public int responseOpcode = -1;
    public int responseMax;
    public int retryCnt = 2;
    public int ttl = 10;
    public int tidPosition = -1;

    public void setDestinationAddress(int destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public int getDestinationAddress() {
        return destinationAddress;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public void setParams(byte[] params) {
        this.params = params;
    }

    public void setResponseOpcode(int responseOpcode) {
        this.responseOpcode = responseOpcode;
    }

    public void setResponseMax(int responseMax) {
        this.responseMax = responseMax;
    }

    public void setRetryCnt(int retryCnt) {
        this.retryCnt = retryCnt;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setTidPosition(int tidPosition) {
        this.tidPosition = tidPosition;
    }

    /** Whether the sender waits for a status answer. */
    public boolean isAck() {
        return responseOpcode != -1;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{dst=" + destinationAddress + "}";
    }
}
