/*
 * Holds one scan hit as a name, an address and a signal strength, built from either a Bluetooth LE
 * scan result or a Wi-Fi scan result. For the LE case it also keeps the BluetoothDevice. Both
 * constructors copy the source fields once, at creation. "N/A" fills in for a missing LE scan
 * record, LE device or Wi-Fi BSSID. sortByRssi orders a list of these objects with the strongest
 * signal first.
 */
package com.quavador.dca.netconfig.scan;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A scan result of a Bluetooth LE device or a Wi-Fi access point.
 */
public class ScanResult implements Serializable {

    public static void sortByRssi(List<ScanResult> scanResults) {
        if (scanResults == null) {
            return;
        }
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            public int compare(ScanResult s1, ScanResult s2) {
                // Sorts in descending order. For s1 at -70 and s2 at -40 this returns -40 - (-70)
                // = 30, so -70 sorts after -40.
                return s2.getRssi() - s1.getRssi();
            }
        });
    }

    public String mName;
    public String mAddress;
    public int mRssi;
    /**
     * The field is transient, so Java serialization does not write it and it reads back as null.
     */
    public transient BluetoothDevice mBluetoothDevice;

    /**
     * Constructor with ScanResult.
     * @param result the scan result
     */
    public ScanResult(no.nordicsemi.android.support.v18.scanner.ScanResult result) {
        // The name comes from the advertised scan record, not from BluetoothDevice.getName(),
        // which is what DeviceScanner checks when it filters.
        mName = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : "N/A";
        mAddress = result.getDevice() != null ? result.getDevice().getAddress() : "N/A";
        mRssi = result.getRssi();
        mBluetoothDevice = result.getDevice();
    }

    public ScanResult(android.net.wifi.ScanResult result) {
        mName = result.SSID;
        // The BSSID is upper-cased, so "aa:bb" is stored as "AA:BB".
        mAddress = result.BSSID != null ? result.BSSID.toUpperCase() : "N/A";
        // The Wi-Fi level in dBm goes into the same field as the LE RSSI, so sortByRssi orders
        // both kinds of result the same way.
        mRssi = result.level;
        mBluetoothDevice = null;
    }

    public String getAddress() {
        return mAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public String getName() {
        return mName;
    }

    public int getRssi() {
        return mRssi;
    }

    /**
     * Checks whether the two scan results match.
     *
     * @param another scan result to check.
     * @return true if matched, false otherwise.
     */
    public boolean matches(ScanResult another) {
        boolean match = false;
        // Only the name is compared; address and RSSI are ignored. A result whose own name is null
        // never matches.
        if (mName != null) {
            match = this.mName.equals(another.getName());
        }
        return match;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.mBluetoothDevice = bluetoothDevice;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRssi(int rssi) {
        this.mRssi = rssi;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Name: ").append(mName);
        sb.append(", Address: ").append(mAddress);
        sb.append(", RSSI: ").append(mRssi);
        sb.append(", BluetoothDevice: ").append(mBluetoothDevice);
        return sb.toString();
    }

}
