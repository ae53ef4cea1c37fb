/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.parameter;

public class ScanParameters {
    public boolean provisioned;
    public boolean single;
    public long scanTimeout = 10 * 1000L;

    public static ScanParameters getDefault(boolean provisioned, boolean single) {
        ScanParameters parameters = new ScanParameters();
        parameters.provisioned = provisioned;
        parameters.single = single;
        return parameters;
    }

    public void setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
    }
}
