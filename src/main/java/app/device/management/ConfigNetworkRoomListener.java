/*
 * Handles a room picked in the room dialog on the network setup finish screen. The room goes into
 * the activity's selectedFolder and its name into the room row, or a toast is shown when nothing
 * came back.
 */
package app.device.management;

import android.graphics.Color;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.common.json.ToastUtils2;

public class ConfigNetworkRoomListener implements SelectRoomDialog.OnRoomSelectListener {
    public final ConfigNetworkFinishActivity activity;

    public ConfigNetworkRoomListener(ConfigNetworkFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(FamilyFolderResponse folderBean) {
        activity.selectedFolder = folderBean;
        if (activity.selectedFolder == null) {
            ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.please_choose_a_family));
        } else {
            // The folder name "root" is replaced by the whole-house label, e.g. "root" shows as
            // whole house while "Bedroom" shows as "Bedroom".
            activity.mItemViewRoomName.setItemRightNameWithColor((activity.selectedFolder.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : activity.selectedFolder.getFolderName()), Color.parseColor("#333333"));
        }
    }
}
