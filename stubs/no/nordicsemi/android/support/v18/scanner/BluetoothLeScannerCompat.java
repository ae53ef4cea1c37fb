/* Stand-in for the Nordic Android BLE scanner compat library (no.nordicsemi.android.support.v18.scanner, not served):
   hands on to the platform BluetoothLeScanner. */
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeScannerCompat {
    private static final BluetoothLeScannerCompat INSTANCE = new BluetoothLeScannerCompat();
    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> running = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The scanner. */
    public static BluetoothLeScannerCompat getScanner() {
        return INSTANCE;
    }

    /** Starts a scan; with a report delay, results seen in each delay come together as a batch. */
    public synchronized void startScan(List<?> filters, ScanSettings settings, final ScanCallback callback) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanFailed(3);
            return;
        }
        final List<ScanResult> batch = new ArrayList<>();
        android.bluetooth.le.ScanCallback platform = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                ScanResult r = new ScanResult(result.getDevice(),
                        new ScanRecord(result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName()),
                        result.getRssi());
                if (settings.reportDelayMillis > 0) {
                    synchronized (batch) {
                        batch.add(r);
                    }
                } else {
                    callback.onScanResult(callbackType, r);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        // A second start with the same callback replaces its entry here and leaves the first
        // platform scan running; the library refuses a callback that is already scanning.
        running.put(callback, platform);
        // Filters and the scan mode are not passed on, so this stub reports every advertiser,
        // unlike the library, which applies them.
        scanner.startScan(platform);
        if (settings.reportDelayMillis > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!running.containsKey(callback)) return;
                    List<ScanResult> out;
                    synchronized (batch) {
                        out = new ArrayList<>(batch);
                        batch.clear();
                    }
                    callback.onBatchScanResults(out);
                    handler.postDelayed(this, settings.reportDelayMillis);
                }
            }, settings.reportDelayMillis);
        }
    }

    /** Stops the scan of this callback. */
    public synchronized void stopScan(ScanCallback callback) {
        android.bluetooth.le.ScanCallback platform = running.remove(callback);
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (platform != null && scanner != null) scanner.stopScan(platform);
    }
}
