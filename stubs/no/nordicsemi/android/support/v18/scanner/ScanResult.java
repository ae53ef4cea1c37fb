/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served):
   hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

/** One device seen: the device, its advertising record and the signal strength. */
public class ScanResult {
    private final BluetoothDevice device;
    private final ScanRecord scanRecord;
    private final int rssi;

    public ScanResult(BluetoothDevice device, ScanRecord record, int rssi) {
        this.device = device;
        this.scanRecord = record;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }
}
