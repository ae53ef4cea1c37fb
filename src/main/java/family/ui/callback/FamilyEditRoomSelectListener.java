/*
 * Room-dialog callback for the member editing screen. The chosen folder becomes the activity's
 * selected folder and its name is shown on the room row. The device list for that folder is then
 * requested through the presenter, with a loading message.
 */
package family.ui.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.family.FamilyEditMemberActivity;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.device.callback.DevicePresenter;

public class FamilyEditRoomSelectListener implements SelectRoomDialog.OnRoomSelectListener {

    public final FamilyEditMemberActivity activity;

    public FamilyEditRoomSelectListener(FamilyEditMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(FamilyFolderResponse folder) {
        activity.selectedFolder = folder;
        // A folder named "root" is shown as the localized whole-house label instead of its raw
        // name. The folder name must be non-null, or equals throws.
        activity.mItemViewSelectRoom.setItemRightName(folder.getFolderName().equals("root")
                ? MainApplication.sInstance.getString(R.string.whole_house)
                : activity.selectedFolder.getFolderName());
        ((DevicePresenter) activity.folderPresenter).loadDevices(MainApplication.sInstance.getString(R.string.getting_data), activity.selectedFolder.getFolderId());
    }
}
