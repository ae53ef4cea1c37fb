/*
 * Wraps the device management activity as a room list listener, so click handlers can cast the
 * listener back to reach the activity.
 */
package app.device.management;

import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;

import app.device.management.view.RoomListAdapter;

public class DeviceManagementHolder implements RoomListAdapter.RoomListListener {

    public final DeviceManagementActivity activity;

    public DeviceManagementHolder(DeviceManagementActivity activity) {
        this.activity = activity;
    }
}
