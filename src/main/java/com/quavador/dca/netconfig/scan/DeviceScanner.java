/*
 * Runs a Bluetooth LE scan through the Nordic scanner-compat library and hands devices that have a
 * name to the caller's ScanCallback as lists of this package's ScanResult. The constructor takes
 * the adapter from the system BluetoothManager. startScan stores the caller's callback, stops any
 * scan already running, and starts a new one with the shared mBleScanCallback. stopScan later
 * passes that same callback to end the scan. mIsScanning is the only record of whether a scan is
 * running, and both calls read it to decide what to do.
 */
package com.quavador.dca.netconfig.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * The device scanner class.
 */
public class DeviceScanner {

    public static final String TAG = "DeviceScanner";
    public BluetoothAdapter mBluetoothAdapter;
    public boolean mIsScanning;
    public ScanCallback mScanCallback;
    /**
     * Turns library callbacks into calls on mScanCallback. It is one instance reused for every
     * scan, which is how stopScan tells the library which scan to stop.
     */
    public no.nordicsemi.android.support.v18.scanner.ScanCallback mBleScanCallback = new no.nordicsemi.android.support.v18.scanner.ScanCallback() {
        @Override
        public void onBatchScanResults(List<no.nordicsemi.android.support.v18.scanner.ScanResult> results) {
            // Entries with no device or an empty device name are dropped. The list is still passed
            // on when every entry was dropped, so the callback can receive an empty list.
            List<ScanResult> scanResults = new ArrayList<>();
            for (no.nordicsemi.android.support.v18.scanner.ScanResult result : results) {
                BluetoothDevice device = result != null ? result.getDevice() : null;
                if (device == null || TextUtils.isEmpty(device.getName())) {
                    continue;
                }
                Log.i(TAG, "onBatchScanResults:" + result.getDevice().getName());
                scanResults.add(new ScanResult(result));
            }
            // Results reach the caller only through batch delivery, because onScanResult below
            // only logs.
            mScanCallback.onScanResults(scanResults);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed, errorCode : " + errorCode);
            // The failure is passed straight through with the library's error code.
            mScanCallback.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, no.nordicsemi.android.support.v18.scanner.ScanResult result) {
            Log.i(TAG, "onScanResult callbackType" + callbackType);
        }
    };

    public Context mContext;

    public DeviceScanner(Context context) {
        mContext = context;
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Starts the scan.
     *
     * @param callback the callback that receives the scan results and failures.
     */
    public void startScan(ScanCallback callback) {
        mScanCallback = callback;
        // Any running scan is stopped first, so a second startScan replaces the running scan
        // instead of adding another.
        if (mIsScanning) {
            stopScan();
        }
        Log.i(TAG, "startScan");
        if (mBluetoothAdapter.isEnabled()) {
            BluetoothLeScannerCompat bluetoothLeScanner = BluetoothLeScannerCompat.getScanner();
            ScanSettings scanSettings = new ScanSettings(
                    1,
                    1,
                    0,
                    1000L,
                    1,
                    3,
                    true,
                    255,
                    true,
                    false,
                    true,
                    10 * 1000,
                    10 * 1000,
                    0,
                    0,
                    null
            );
            if (mBleScanCallback == null) {
                throw new IllegalArgumentException("settings or callback is null");
            }
            // The filter list is null, so nothing is filtered at this step; the name check happens
            // in onBatchScanResults.
            bluetoothLeScanner.startScan(null, scanSettings, mBleScanCallback);
        }
        // The flag is set whether or not the adapter was enabled, so a later stopScan still calls
        // the library's stopScan.
        mIsScanning = true;
    }

    /**
     * Stops the scan.
     */
    public void stopScan() {
        // With no scan running this returns early, so calling it twice has no further effect.
        if (!mIsScanning) {
            return;
        }
        Log.i(TAG, "stopScan");
        BluetoothLeScannerCompat bluetoothLeScanner = BluetoothLeScannerCompat.getScanner();
        bluetoothLeScanner.stopScan(mBleScanCallback);
        mIsScanning = false;
    }
}
