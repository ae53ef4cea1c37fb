/*
 * Delete listener for one room row. It holds the room list adapter, the folder and its row
 * position, so a delete tap can find its room.
 */
package app.device.management.view;

import com.belvara.iot.bean.FamilyFolderResponse;

public class RoomDeviceHolder implements RoomDeviceListAdapter.DeviceDeleteListener {

    public final RoomListAdapter roomAdapter;

    public final FamilyFolderResponse folder;
    public final int position;

    public RoomDeviceHolder(RoomListAdapter roomAdapter, FamilyFolderResponse folder, int position) {
        this.roomAdapter = roomAdapter;
        this.folder = folder;
        this.position = position;
    }
}
