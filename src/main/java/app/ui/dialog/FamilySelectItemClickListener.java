/*
 * Item click handler for the family picker: stores the tapped index and family on the dialog,
 * marks only that family as selected and refreshes the list.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

public class FamilySelectItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectFamilyDialog dialog;

    public FamilySelectItemClickListener(SelectFamilyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes families, the list the adapter shows.
        dialog.selectedIndex = position;
        dialog.selectedFamily = dialog.families.get(position);
        // All flags are cleared first so that exactly one family stays marked.
        for (FamilyResponse familyResponse : dialog.families) {
            familyResponse.setSelect(false);
        }
        dialog.families.get(position).setSelect(true);
        // Redraws the rows so they pick up the new flags.
        dialog.adapter.notifyDataSetChanged();
    }
}
