/*
 * Handles a device tap in room management. It remembers the device and its position, then opens
 * the room picker with the root folder and the folder list, or shows a toast when there are no
 * folders.
 */
package app.room;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;

import app.common.json.ToastUtils2;
import app.room.callbacks.DevicesAdapter;

/**
 * Device click to move device to another room in RoomManagementActivity.
 */
public class RoomDeviceSelectListener implements DevicesAdapter.DeviceClickCallback {

    public final RoomManagementActivity activity;

    public RoomDeviceSelectListener(RoomManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceClick(DevicesResponse devicesResponse, int position) {
        activity.selectedDevice = devicesResponse;
        // groupPosition is reset to -1 while devicePosition takes the tapped index, so the stored
        // pair reflects only this tap.
        activity.groupPosition = -1;
        activity.devicePosition = position;
        // With an empty folder list there is nowhere to move the device, so the user is told to
        // add a room instead.
        if (!activity.folders.isEmpty()) {
            RoomManagementActivity roomManagementActivity = activity;
            RoomManagementActivity.showRoomSelectDialog(roomManagementActivity, roomManagementActivity.rootFolder, roomManagementActivity.folders, null);
        } else {
            ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.no_other_rooms_please_add));
        }
    }
}
