/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.entity.AdvertisingDevice;

public class ScanEvent extends Event<String> {
    private final AdvertisingDevice advertisingDevice;

    public ScanEvent(Object sender, String type, AdvertisingDevice advertisingDevice) {
        super(sender, type);
        this.advertisingDevice = advertisingDevice;
    }

    public AdvertisingDevice getAdvertisingDevice() {
        return advertisingDevice;
    }
}
