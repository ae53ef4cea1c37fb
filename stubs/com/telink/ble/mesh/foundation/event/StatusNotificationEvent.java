/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.core.message.NotificationMessage;

public class StatusNotificationEvent extends Event<String> {
    private final NotificationMessage notificationMessage;

    public StatusNotificationEvent(Object sender, String type, NotificationMessage notificationMessage) {
        super(sender, type);
        this.notificationMessage = notificationMessage;
    }

    public NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }
}
