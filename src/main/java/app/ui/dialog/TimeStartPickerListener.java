/*
 * Writes each string the picker reports into the dialog's selectedMinute field, so the latest
 * selection replaces any earlier one.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class TimeStartPickerListener implements PickerView.OnSelectListener {
    public final SelectTimeDialog dialog;

    public TimeStartPickerListener(SelectTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.selectedMinute = text;
    }
}
