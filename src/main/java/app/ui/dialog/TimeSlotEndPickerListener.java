/*
 * Stores each string the picker reports in the time-slot dialog's startMinute field, overwriting
 * the earlier value; other listeners fill startHour, endHour and endMinute.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

public class TimeSlotEndPickerListener implements PickerView.OnSelectListener {
    public final SelectTimeSlotDialog dialog;

    public TimeSlotEndPickerListener(SelectTimeSlotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.startMinute = text;
    }
}
