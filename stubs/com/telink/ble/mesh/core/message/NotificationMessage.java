/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message;

/** A status that arrived from a node: its source address and the decoded status. */
public class NotificationMessage {
    private final int src;
    private final int destination;
    private final StatusMessage statusMessage;

    public NotificationMessage(int src, int destination, StatusMessage statusMessage) {
        this.src = src;
        this.destination = destination;
        this.statusMessage = statusMessage;
    }

    public int getSrc() {
        return src;
    }

    public StatusMessage getStatusMessage() {
        return statusMessage;
    }
}
