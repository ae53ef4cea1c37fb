/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.parameter;

import com.telink.ble.mesh.entity.BindingDevice;

public class BindingParameters {
    public final BindingDevice device;

    public BindingParameters(BindingDevice device) {
        this.device = device;
    }
}
