/*
 * Groups the view callbacks that FolderPresenter reports to, one interface per folder operation,
 * each extending BaseCallback. FolderPresenter picks which one to call by the type string of a
 * result.
 */
package app.room.folder;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.DeviceFrameBean;
import com.belvara.iot.bean.RoomArrayResponse;

import app.common.view.base.BaseCallback;

import java.util.List;

public interface FolderContract {

    interface MoveRoomView extends BaseCallback {
        void onMoved(StateResult result);
    }

    /**
     * Receives a RoomArrayResponse whose sort-room list SortRoomsCallback fills from the raw
     * response.
     */
    interface SortRoomsView extends BaseCallback {
        void showSortedRooms(RoomArrayResponse response);
    }

    interface FolderListView extends BaseCallback {
        void showFolders(RoomArrayResponse response);
    }

    interface AddFolderView extends BaseCallback {
        void onAdded(StateResult response);
    }

    interface RenameFolderView extends BaseCallback {
        void onRenamed(StateResult response);
    }

    interface DeleteFolderView extends BaseCallback {
        void onDeleted(StateResult response);
    }

    /**
     * Serves both the device-folder list, delivered under "/newFolder", and the device list that
     * DeviceListCallback shows.
     */
    interface DeviceFolderView extends BaseCallback {
        void onNewFolder(RoomArrayResponse response);

        void showDevices(List<DeviceFrameBean> beans);
    }
}
