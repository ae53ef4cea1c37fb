/*
 * Moves the selected device into the folder chosen in the room dialog. It works out the device's
 * addressing, shows a moving indicator through the presenter's move view, and posts devTid,
 * ctrlKey and, for sub-devices, subDevTid as a JSON body to the move endpoint for that folder id.
 * The result goes to a MoveRoomCallback on the main thread. Nothing happens when no device is
 * selected or the dialog returns null.
 */
package app.room;

import android.text.TextUtils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.room.RoomManagementActivity;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.api.ApiClient;
import app.common.json.JsonUtils2;
import app.room.folder.FolderPresenter;
import app.room.folder.MoveRoomCallback;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Move-room callback for SelectRoomDialog in RoomManagementActivity.
 */
public class RoomMoveListener implements SelectRoomDialog.OnRoomSelectListener {

    public final RoomManagementActivity activity;

    public RoomMoveListener(RoomManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(FamilyFolderResponse familyFolderResponse) {
        if (activity.selectedDevice != null && familyFolderResponse != null) {
            String ctrlKey;
            String devTid;
            String subDevTid;
            // Sub-devices are addressed through their parent gateway
            if ("SUB".equals(activity.selectedDevice.getDevType())) {
                // For example, a SUB device sends its parent's devTid and ctrlKey plus its own
                // devTid as subDevTid, while any other type sends its own devTid and ctrlKey.
                devTid = activity.selectedDevice.getParentDevTid();
                ctrlKey = activity.selectedDevice.getParentCtrlKey();
                subDevTid = activity.selectedDevice.getDevTid();
            } else {
                devTid = activity.selectedDevice.getDevTid();
                ctrlKey = activity.selectedDevice.getCtrlKey();
                subDevTid = "";
            }
            String folderId = familyFolderResponse.getFolderId();
            // The move uses roomDeletePresenter, cast to FolderPresenter, and its moveRoomView for
            // the loading indicator.
            FolderPresenter presenter = (FolderPresenter) activity.roomDeletePresenter;
            presenter.moveRoomView.showLoading(MainApplication.sInstance.getString(R.string.moving_device));
            HashMap<String, Object> map = new HashMap<>();
            map.put("devTid", devTid);
            map.put("ctrlKey", ctrlKey);
            // An empty subDevTid is left out of the body, so non-SUB devices send only devTid and
            // ctrlKey; a SUB device whose own devTid is empty omits it too.
            if (!TextUtils.isEmpty(subDevTid)) {
                map.put("subDevTid", subDevTid);
            }
            String json = JsonUtils2.toJson(map);
            // The map is serialized once and sent as a UTF-8 JSON request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The request runs on the IO scheduler, and the result comes back on the main thread,
            // where the callback can update views.
            new ApiClient("https://webapi-openapi.example", true).getService().moveFolderItems(folderId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MoveRoomCallback(presenter, presenter));
        }
    }
}
