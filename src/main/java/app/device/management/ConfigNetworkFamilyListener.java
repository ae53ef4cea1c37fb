/*
 * Reacts to a family chosen in the family dialog on the network setup finish screen. It stores the
 * choice on the activity, reloads that family's folders from the first page, and shows the family
 * name in the family row.
 */
package app.device.management;

import android.graphics.Color;

import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

import app.room.folder.FolderPresenter;

public class ConfigNetworkFamilyListener implements SelectFamilyDialog.FamilySelectListener {
    public final ConfigNetworkFinishActivity activity;

    public ConfigNetworkFamilyListener(ConfigNetworkFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFamilySelected(FamilyResponse families, int index) {
        activity.selectedFamily = families;
        // Only a non-null family triggers a reload; folderPresenter is cast to FolderPresenter, so
        // the activity must hold that type in that field.
        if (activity.selectedFamily != null) {
            ((FolderPresenter) activity.folderPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, families.getFamilyId());
        }
        activity.mItemViewFamilyName.setItemRightNameWithColor(activity.selectedFamily.getFamilyName(), Color.parseColor("#333333"));
    }

    @Override
    public void onDismiss() {
    }
}
