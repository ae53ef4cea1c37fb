/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served):
   hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

public abstract class ScanCallback {
    public void onScanResult(int callbackType, ScanResult result) {
    }

    public void onBatchScanResults(List<ScanResult> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
