/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

/** How a GATT OTA goes: its progress in percent, then its success or failure. */
public class GattOtaEvent extends Event<String> {
    public static final String EVENT_TYPE_OTA_PROGRESS = "com.telink.sig.mesh.OTA_PROGRESS";
    public static final String EVENT_TYPE_OTA_SUCCESS = "com.telink.sig.mesh.OTA_SUCCESS";
    public static final String EVENT_TYPE_OTA_FAIL = "com.telink.sig.mesh.OTA_FAIL";

    private final int progress;

    public GattOtaEvent(Object sender, String type, int progress) {
        super(sender, type);
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
