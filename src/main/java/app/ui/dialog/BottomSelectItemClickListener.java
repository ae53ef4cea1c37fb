/*
 * Item click handler for a bottom select dialog that writes the tapped position to both the
 * adapter and the dialog, then redraws the list so the new row shows as selected.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.view.dialog.CommonBottomSelectDialog;

public class BottomSelectItemClickListener implements AdapterView.OnItemClickListener {
    public final CommonBottomSelectDialog dialog;

    public BottomSelectItemClickListener(CommonBottomSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.selectedIndex = position;
        dialog.adapter.notifyDataSetChanged();
        dialog.selectedIndex = position;
    }
}
