/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served):
   hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

/** The advertising record of a result: the advertised device name. */
public class ScanRecord {
    private final String deviceName;

    public ScanRecord(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
