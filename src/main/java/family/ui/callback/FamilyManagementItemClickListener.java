/*
 * Row click handler for the family management list that opens the details screen for the tapped
 * family.
 */
package family.ui.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;
import com.belvara.iot.presentation.ui.family.FamilyManagementActivity;

public class FamilyManagementItemClickListener implements AdapterView.OnItemClickListener {

    public final FamilyManagementActivity activity;

    public FamilyManagementItemClickListener(FamilyManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The family id goes in the "familyId" extra. position indexes activity.families directly,
        // so that list must keep the adapter's row order.
        activity.startActivity(new Intent(activity, FamilyDetailsActivity.class)
                .putExtra("familyId", activity.families.get(position).getFamilyId()));
    }
}
