/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.entity;

/** One node in an online-status report: its address, its sequence number (0: offline) and its status bytes. */
public class OnlineStatusInfo {
    public int address;
    public byte sn;
    public byte[] status;

    public OnlineStatusInfo(int address, byte sn, byte[] status) {
        this.address = address;
        this.sn = sn;
        this.status = status;
    }
}
