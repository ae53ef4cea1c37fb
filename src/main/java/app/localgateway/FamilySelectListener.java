/*
 * Reacts to a family picked in the family dialog by storing it on the finish activity, asking the
 * folder presenter to load that family's folders, and showing the family name in black on the
 * family-name item.
 */
package app.localgateway;

import android.graphics.Color;

import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.localgateway.LocalConfigNetworkFinishActivity;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

import app.room.folder.FolderPresenter;

/**
 * Family selection changed listener for LocalConfigNetworkFinishActivity.
 */
public class FamilySelectListener implements SelectFamilyDialog.FamilySelectListener {
    public final LocalConfigNetworkFinishActivity activity;

    public FamilySelectListener(LocalConfigNetworkFinishActivity localConfigNetworkFinishActivity) {
        this.activity = localConfigNetworkFinishActivity;
    }

    @Override
    public void onFamilySelected(FamilyResponse data, int selection) {
        activity.selectedFamily = data;
        // The first page of folders is loaded for the chosen family id; roomPresenter must be a
        // FolderPresenter, or the cast throws ClassCastException.
        if (activity.selectedFamily != null) {
            ((FolderPresenter) activity.roomPresenter).loadFolders(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, data.getFamilyId());
        }
        activity.mItemViewFamilyName.setItemRightNameWithColor(activity.selectedFamily.getFamilyName(), Color.parseColor("#000000"));
    }

    @Override
    public void onDismiss() {
    }
}
