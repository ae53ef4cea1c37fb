/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.parameter;

import com.telink.ble.mesh.entity.ProvisioningDevice;

public class ProvisioningParameters {
    public final ProvisioningDevice device;

    public ProvisioningParameters(ProvisioningDevice device) {
        this.device = device;
    }
}
