/*
 * Holder that keeps the family management activity for the family list adapter's Callback3, so the
 * delete confirmation can reach the activity.
 */
package family.ui.callback;

import com.belvara.iot.presentation.ui.family.FamilyManagementActivity;

import app.family.adapter.FamilyListAdapter;

public class FamilyManagementHolder implements FamilyListAdapter.Callback3 {

    public final FamilyManagementActivity activity;

    public FamilyManagementHolder(FamilyManagementActivity activity) {
        this.activity = activity;
    }
}
