/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.MeshMessage;

public class NodeResetMessage extends MeshMessage {
    public NodeResetMessage(int destinationAddress) {
        this.destinationAddress = destinationAddress;
        this.responseMax = 1;
    }

    @Override
    public boolean isAck() {
        return true;
    }
}
