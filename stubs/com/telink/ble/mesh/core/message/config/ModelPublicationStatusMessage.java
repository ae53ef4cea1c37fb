/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;
import com.telink.ble.mesh.entity.ModelPublication;

public class ModelPublicationStatusMessage extends StatusMessage {
    private final int status;
    private final ModelPublication publication;

    public ModelPublicationStatusMessage(int status, ModelPublication publication) {
        this.status = status;
        this.publication = publication;
    }

    public int getStatus() {
        return status;
    }

    public ModelPublication getPublication() {
        return publication;
    }
}
