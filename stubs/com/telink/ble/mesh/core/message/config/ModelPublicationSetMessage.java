/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.entity.ModelPublication;

public class ModelPublicationSetMessage extends MeshMessage {
    public final ModelPublication publication;

    /**
     * This stub keeps only the address and publication, unlike the SDK, which encodes the
     * publication into the message's parameters.
     */
    public ModelPublicationSetMessage(int destinationAddress, ModelPublication publication) {
        this.destinationAddress = destinationAddress;
        this.publication = publication;
    }

    @Override
    public boolean isAck() {
        return true;
    }
}
