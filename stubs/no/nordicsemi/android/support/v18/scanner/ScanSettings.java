/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served):
   hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

/** Scan settings: the scan mode, and the report delay after which results come as a batch (0: one by one). */
public class ScanSettings {
    public final int scanMode;
    public final long reportDelayMillis;

    public ScanSettings(int scanMode, int callbackType, int matchMode, long reportDelayMillis, int numOfMatches,
                        int phy, boolean legacy, int reserved, boolean useHardwareBatching,
                        boolean useHardwareFiltering, boolean useHardwareCallbackTypes, long matchLostDeviceTimeout,
                        long matchLostTaskInterval, int powerSaveScanInterval, int powerSaveRestInterval,
                        Object extra) {
        this.scanMode = scanMode;
        this.reportDelayMillis = reportDelayMillis;
    }
}
