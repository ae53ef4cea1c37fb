/*
 * Reacts to a tap on a device's move control inside a room row. It records the chosen device, the
 * room's adapter position and the device's row on the room management activity. It then opens the
 * room selection dialog for the current room, or shows a toast when the activity has no folders.
 * The three fields are written before the dialog opens.
 */
package app.room.callbacks;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;
import com.belvara.iot.presentation.ui.room.binder.RoomManagementAdapter;

import app.common.json.ToastUtils2;
import app.room.RoomAdapterListener;

public class RoomMoveDeviceCallback implements DevicesAdapter.DeviceClickCallback {

    private final RoomManagementAdapter.ViewHolder holder;
    private final FamilyFolderResponse response;

    public RoomMoveDeviceCallback(RoomManagementAdapter.ViewHolder holder, FamilyFolderResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onDeviceClick(DevicesResponse device, final int groupPosition) {
        if (holder.adapter.actionListener != null) {
            final int adapterPosition = holder.getAdapterPosition();
            final RoomAdapterListener listener = (RoomAdapterListener) holder.adapter.actionListener;

            listener.activity.selectedDevice = device;
            // 修改哪个房间下的设备
            listener.activity.groupPosition = adapterPosition;
            // 修改房间中的哪个设备
            listener.activity.devicePosition = groupPosition;

            // adapterPosition indexes folders directly, so room rows must line up with folders one
            // to one, e.g. the room at row 2 is folders.get(2).
            if (!listener.activity.folders.isEmpty()) {
                RoomManagementActivity.showRoomSelectDialog(
                        listener.activity,
                        listener.activity.folders.get(adapterPosition), // 当前选中的房间
                        listener.activity.folders,
                        listener.activity.rootFolder);
            } else {
                ToastUtils2.show(
                        listener.activity,
                        MainApplication.sInstance.getString(R.string.no_other_rooms_please_add));
            }
        }
    }
}
