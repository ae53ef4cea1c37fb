/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;

public class ModelSubscriptionStatusMessage extends StatusMessage {
    private final int status;
    private final int address;

    public ModelSubscriptionStatusMessage(int status, int address) {
        this.status = status;
        this.address = address;
    }

    public int getStatus() {
        return status;
    }
}
