/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message;

/**
 * A status that arrived from a node: its source address and the decoded status, or, for a vendor
 * message that the SDK doesn't decode, its opcode and parameters.
 */
public class NotificationMessage {
    private final int src;
    private final int destination;
    private final StatusMessage statusMessage;
    private int opcode;
    private byte[] params;

    public NotificationMessage(int src, int destination, StatusMessage statusMessage) {
        this.src = src;
        this.destination = destination;
        this.statusMessage = statusMessage;
    }

    public NotificationMessage(int src, int destination, int opcode, byte[] params) {
        this(src, destination, null);
        this.opcode = opcode;
        this.params = params;
    }

    public int getOpcode() {
        return opcode;
    }

    public byte[] getParams() {
        return params;
    }

    public int getSrc() {
        return src;
    }

    public StatusMessage getStatusMessage() {
        return statusMessage;
    }
}
