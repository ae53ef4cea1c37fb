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
        // position indexes both families and adapter.items, so the two lists must line up.
        dialog.selectedIndex = position;
        dialog.selectedFamily = dialog.families.get(position);
        // Clears every flag and then sets the tapped one, so exactly one row is marked.
        for (FamilyResponse familyResponse : dialog.adapter.items) {
            familyResponse.setSelect(false);
        }
        dialog.adapter.items.get(position).setSelect(true);
        dialog.adapter.notifyDataSetChanged();
    }
}
