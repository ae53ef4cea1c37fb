/*
 * Receives the room picked in the room dialog for the finish activity and stores it. It then shows
 * the room's name on the room item, or shows a toast when nothing was chosen.
 */
package app.localgateway;

import android.graphics.Color;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.localgateway.LocalConfigNetworkFinishActivity;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.common.json.ToastUtils2;

/**
 * Room selection callback for LocalConfigNetworkFinishActivity.
 */
public class RoomSelectListener implements SelectRoomDialog.OnRoomSelectListener {

    public final LocalConfigNetworkFinishActivity activity;

    public RoomSelectListener(LocalConfigNetworkFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(FamilyFolderResponse familyFolderResponse) {
        activity.selectedFolder = familyFolderResponse;
        // A null selection still overwrites the previously stored folder before the toast asks the
        // user to choose.
        if (activity.selectedFolder == null) {
            ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.please_choose_a_family));
        } else {
            // A folder named "root" is shown as the localized whole-house label; any other folder
            // keeps its own name, so "Kitchen" is shown as "Kitchen".
            activity.mItemViewRoomName.setItemRightNameWithColor(activity.selectedFolder.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : activity.selectedFolder.getFolderName(), Color.parseColor("#000000"));
        }
    }
}
