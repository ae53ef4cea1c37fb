/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.entity.BindingDevice;

public class BindingEvent extends Event<String> {
    private final BindingDevice bindingDevice;

    public BindingEvent(Object sender, String type, BindingDevice bindingDevice) {
        super(sender, type);
        this.bindingDevice = bindingDevice;
    }

    public BindingDevice getBindingDevice() {
        return bindingDevice;
    }
}
