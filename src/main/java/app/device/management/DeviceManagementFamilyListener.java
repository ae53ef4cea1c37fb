/*
 * Reacts to a family chosen in the family dialog on the device management screen by switching the
 * screen to that family and showing loading. It also restores the down-arrow icon when the dialog
 * closes.
 */
package app.device.management;

import com.kunluiot.app.R;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

public class DeviceManagementFamilyListener implements SelectFamilyDialog.FamilySelectListener {
    public final DeviceManagementActivity activity;

    public DeviceManagementFamilyListener(DeviceManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFamilySelected(FamilyResponse selectedFamily, int selectedIndex) {
        // Picking the family already shown returns early, so no reload and no loading indicator
        // start.
        if (activity.familyIndex == selectedIndex) {
            return;
        }
        activity.familyIndex = selectedIndex;
        // The family is looked up in the activity's families list by index rather than taken from
        // the callback's family argument.
        activity.showFamily(activity.families.get(selectedIndex));
        activity.showLoading();
    }

    @Override
    public void onDismiss() {
        activity.mIvFamilyShrink.setBackgroundResource(R.drawable.ic_down);
    }
}
