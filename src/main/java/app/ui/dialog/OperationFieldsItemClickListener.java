/*
 * Handles a tap in the dialog's list by recording the tapped enumeration, marking it as the only
 * selected entry, redrawing the list through the adapter and storing the tapped index in
 * selectedPosition.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

public class OperationFieldsItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectOperationFieldsDialog dialog;

    public OperationFieldsItemClickListener(SelectOperationFieldsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes enumerations, the list the adapter shows.
        dialog.selectedEnumeration = dialog.enumerations.get(position);

        // Clearing every flag first leaves exactly one entry selected, however many taps came
        // before.
        for (DeviceOperationResponse.EnumerationBean mode : dialog.enumerations) {
            mode.setSelect(false);
        }
        dialog.enumerations.get(position).setSelect(true);
        dialog.adapter.notifyDataSetChanged();

        dialog.selectedPosition = position;
    }
}
