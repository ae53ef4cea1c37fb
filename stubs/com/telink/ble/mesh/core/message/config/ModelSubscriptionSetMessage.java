/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;

/** Adds (mode 0) or deletes (any other mode) a group address in a model subscription list. */
public class ModelSubscriptionSetMessage extends MeshMessage {
    public int mode;
    public int elementAddress;
    public int address;
    public int modelIdentifier;
    public boolean isSig;

    public static ModelSubscriptionSetMessage getSimple(int destinationAddress, int mode, int elementAddress, int address,
                                                        int modelId, boolean isSig) {
        ModelSubscriptionSetMessage message = new ModelSubscriptionSetMessage();
        message.destinationAddress = destinationAddress;
        message.mode = mode;
        message.elementAddress = elementAddress;
        message.address = address;
        message.modelIdentifier = modelId;
        message.isSig = isSig;
        return message;
    }

    @Override
    public boolean isAck() {
        return true;
    }
}
