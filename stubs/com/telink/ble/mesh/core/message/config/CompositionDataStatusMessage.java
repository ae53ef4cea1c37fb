/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

import com.telink.ble.mesh.core.message.StatusMessage;
import com.telink.ble.mesh.entity.CompositionData;

public class CompositionDataStatusMessage extends StatusMessage {
    private final CompositionData compositionData;

    public CompositionDataStatusMessage(CompositionData compositionData) {
        this.compositionData = compositionData;
    }

    public CompositionData getCompositionData() {
        return compositionData;
    }
}
