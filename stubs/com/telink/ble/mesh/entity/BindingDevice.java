/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.entity;

import com.telink.ble.mesh.core.access.BindingBearer;

/** A provisioned node whose models get the application key. */
public class BindingDevice {
    private final int meshAddress;
    private final byte[] deviceUUID;
    private final int appKeyIndex;
    private boolean defaultBound;
    private BindingBearer bearer = BindingBearer.GattOnly;
    private CompositionData compositionData;

    public BindingDevice(int meshAddress, byte[] deviceUUID, int appKeyIndex) {
        this.meshAddress = meshAddress;
        this.deviceUUID = deviceUUID;
        this.appKeyIndex = appKeyIndex;
    }

    public void setDefaultBound(boolean defaultBound) {
        this.defaultBound = defaultBound;
    }

    public boolean isDefaultBound() {
        return defaultBound;
    }

    public void setBearer(BindingBearer bearer) {
        this.bearer = bearer;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public byte[] getDeviceUUID() {
        return deviceUUID;
    }

    public int getAppKeyIndex() {
        return appKeyIndex;
    }

    public CompositionData getCompositionData() {
        return compositionData;
    }

    public void setCompositionData(CompositionData compositionData) {
        this.compositionData = compositionData;
    }
}
