/*
 * Writes each string the picker reports straight into the dialog's endTime field, so the latest
 * selection replaces any earlier one.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectHourDialog;

public class HourPickerListener implements PickerView.OnSelectListener {
    public final SelectHourDialog dialog;

    public HourPickerListener(SelectHourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.endTime = text;
    }
}
