/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.generic;

import com.telink.ble.mesh.core.message.StatusMessage;

public class OnOffStatusMessage extends StatusMessage {
    private final byte presentOnOff;
    private final byte targetOnOff;
    private final boolean complete;

    public OnOffStatusMessage(byte presentOnOff, byte targetOnOff, boolean complete) {
        this.presentOnOff = presentOnOff;
        this.targetOnOff = targetOnOff;
        this.complete = complete;
    }

    public byte getPresentOnOff() {
        return presentOnOff;
    }

    public byte getTargetOnOff() {
        return targetOnOff;
    }

    /** Whether a transition is reported, i.e. the target state is given. */
    public boolean isComplete() {
        return complete;
    }
}
