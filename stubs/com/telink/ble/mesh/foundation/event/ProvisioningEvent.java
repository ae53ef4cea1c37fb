/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.entity.ProvisioningDevice;

public class ProvisioningEvent extends Event<String> {
    private final ProvisioningDevice provisioningDevice;

    public ProvisioningEvent(Object sender, String type, ProvisioningDevice provisioningDevice) {
        super(sender, type);
        this.provisioningDevice = provisioningDevice;
    }

    public ProvisioningDevice getProvisioningDevice() {
        return provisioningDevice;
    }
}
