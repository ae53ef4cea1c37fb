/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message.config;

/** Status codes of configuration messages (Bluetooth Mesh Profile, 4.3.5). */
public enum ConfigStatus {
    SUCCESS(0x00),
    INVALID_ADDRESS(0x01),
    INVALID_MODEL(0x02),
    INSUFFICIENT_RESOURCES(0x05);

    public final int code;

    ConfigStatus(int code) {
        this.code = code;
    }
}
