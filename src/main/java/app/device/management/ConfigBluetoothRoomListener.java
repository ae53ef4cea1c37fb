/*
 * Handles a room picked in the room dialog on the Bluetooth setup finish screen. It stores the
 * room on the activity and shows its name in the room row, or shows a toast when no room came
 * back.
 */
package app.device.management;

import android.graphics.Color;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.device.ConfigBluetoothFinishActivity;
import com.belvara.iot.view.dialog.SelectRoomDialog;

import app.common.json.ToastUtils2;

public class ConfigBluetoothRoomListener implements SelectRoomDialog.OnRoomSelectListener {
    public final ConfigBluetoothFinishActivity activity;

    public ConfigBluetoothRoomListener(ConfigBluetoothFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(FamilyFolderResponse folderBean) {
        activity.selectedRoom = folderBean;
        if (activity.selectedRoom == null) {
            ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.please_choose_a_family));
        } else {
            // A folder named exactly "root" is shown with the whole-house label instead; any other
            // name is shown as is, e.g. "Kitchen" stays "Kitchen".
            activity.mItemViewRoomName.setItemRightNameWithColor((activity.selectedRoom.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : activity.selectedRoom.getFolderName()), Color.parseColor("#333333"));
        }
    }
}
