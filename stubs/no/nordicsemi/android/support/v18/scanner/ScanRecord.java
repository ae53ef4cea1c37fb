/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served,
   named here as the code calls it): hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

/** The advertising record of a result: f is the advertised device name. */
public class ScanRecord {
    public final String f;

    public ScanRecord(String deviceName) {
        this.f = deviceName;
    }
}
