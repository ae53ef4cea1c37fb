/*
 * Reacts to a family chosen in the family dialog on the Bluetooth setup finish screen. It stores
 * the choice on the activity, asks the activity's presenter for the first page of that family's
 * folders, and shows the family name in the family row.
 */
package app.device.management;

import android.graphics.Color;

import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.device.ConfigBluetoothFinishActivity;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

public class ConfigBluetoothFamilyListener implements SelectFamilyDialog.FamilySelectListener {
    public final ConfigBluetoothFinishActivity activity;

    public ConfigBluetoothFamilyListener(ConfigBluetoothFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFamilySelected(FamilyResponse family, int index) {
        activity.selectedFamily = family;
        if (activity.selectedFamily != null) {
            // Uses the fixed first-page and page-size constants, so each new selection restarts
            // folder loading from the beginning.
            activity.presenter.loadFolderPage(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE, family.getFamilyId());
        }
        activity.mItemViewFamilyName.setItemRightNameWithColor(activity.selectedFamily.getFamilyName(), Color.parseColor("#333333"));
    }

    @Override
    public void onDismiss() {
    }
}
