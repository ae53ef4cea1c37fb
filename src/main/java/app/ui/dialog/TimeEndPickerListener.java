/*
 * Writes each string the picker reports into the dialog's selectedSecond field, so the latest
 * selection replaces any earlier one.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class TimeEndPickerListener implements PickerView.OnSelectListener {
    public final SelectTimeDialog dialog;

    public TimeEndPickerListener(SelectTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.selectedSecond = text;
    }
}
