/*
 * Stores each value picked in a PickerView as the dialog's startTime string, replacing the earlier
 * value.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectHourDialog;

public class HourSelectListener implements PickerView.OnSelectListener {
    public final SelectHourDialog dialog;

    public HourSelectListener(SelectHourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.startTime = text;
    }
}
