/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation;

public interface EventListener<T> {
    void performed(Event<T> event);
}
