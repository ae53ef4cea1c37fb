/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served,
   named here as the code calls it): hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

/** One device seen: a the device, b its advertising record, c the signal strength. */
public class ScanResult {
    public final BluetoothDevice a;
    public final ScanRecord b;
    public final int c;

    public ScanResult(BluetoothDevice device, ScanRecord record, int rssi) {
        this.a = device;
        this.b = record;
        this.c = rssi;
    }
}
