/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.entity;

import android.bluetooth.BluetoothDevice;

/** A device to provision: its UUID, the unicast address it gets, and what provisioning learns of it. */
public class ProvisioningDevice {
    private final BluetoothDevice bluetoothDevice;
    private final byte[] deviceUUID;
    private final int unicastAddress;
    private boolean autoUseNoOOB;
    private byte[] authValue;
    private byte[] deviceKey;
    private DeviceCapability deviceCapability;

    /** The provisioning capabilities that the device tells. */
    public static class DeviceCapability {
        public byte eleNum;
    }

    public ProvisioningDevice(BluetoothDevice bluetoothDevice, byte[] deviceUUID, int unicastAddress) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceUUID = deviceUUID;
        this.unicastAddress = unicastAddress;
    }

    public void setAutoUseNoOOB(boolean autoUseNoOOB) {
        this.autoUseNoOOB = autoUseNoOOB;
    }

    public void setAuthValue(byte[] authValue) {
        this.authValue = authValue;
    }

    public byte[] getAuthValue() {
        return authValue;
    }

    public byte[] getDeviceUUID() {
        return deviceUUID;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(byte[] deviceKey) {
        this.deviceKey = deviceKey;
    }

    public DeviceCapability getDeviceCapability() {
        return deviceCapability;
    }

    public void setDeviceCapability(DeviceCapability deviceCapability) {
        this.deviceCapability = deviceCapability;
    }
}
