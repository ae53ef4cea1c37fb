/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation;

import android.util.SparseArray;

/** The mesh network that MeshService works in: its keys, IV index, sequence number and the provisioner's address. */
public class MeshConfiguration {
    public int netKeyIndex;
    public byte[] networkKey;
    public SparseArray<byte[]> appKeyMap = new SparseArray<>();
    public int ivIndex;
    public int sequenceNumber;
    public int localAddress;
    /** node address -> device key */
    public SparseArray<byte[]> deviceKeyMap = new SparseArray<>();
}
