/*
 * Handles a tap on a device's delete button by walking from the device list adapter to its room
 * holder, then to the management holder, and showing a confirmation dialog whose result callback
 * is a DeviceRegisterTask carrying the device, its folder and both positions.
 */
package app.device.management.view;

import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;

import app.device.management.DeviceManagementHolder;
import app.device.management.DeviceRegisterTask;

public class DeviceDeleteClickListener implements View.OnClickListener {

    public final RoomDeviceListAdapter adapter;

    public final DevicesResponse device;
    public final int position;

    public DeviceDeleteClickListener(RoomDeviceListAdapter adapter, DevicesResponse device, int position) {
        this.adapter = adapter;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RoomDeviceListAdapter.DeviceDeleteListener listener = adapter.deleteListener;
        if (listener != null) {
            DevicesResponse devices = this.device;
            int position = this.position;
            // The delete listener must be a RoomDeviceHolder and the room list listener a
            // DeviceManagementHolder; any other implementation fails these casts.
            RoomDeviceHolder holder = (RoomDeviceHolder) listener;
            RoomListAdapter.RoomListListener roomListener = holder.roomAdapter.listener;
            if (roomListener != null) {
                FamilyFolderResponse familyFolderResponse = holder.folder;
                int folderPosition = holder.position;
                DeviceManagementHolder managementHolder = (DeviceManagementHolder) roomListener;
                AppBaseActivity activity = managementHolder.activity;
                // The folder position comes from the room row, and the device position comes from
                // this device's row inside that room.
                activity.showProgressDialog(activity, MainApplication.sInstance.getString(R.string.do_you_want_to_delete_this_device)).resultCallback = new DeviceRegisterTask(managementHolder, devices, familyFolderResponse, folderPosition, position);
            }
        }
    }
}
