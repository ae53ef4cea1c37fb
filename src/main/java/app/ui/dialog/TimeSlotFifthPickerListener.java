/*
 * Stores each string the picker reports in the time-slot dialog's endMinute field, overwriting the
 * earlier value; other listeners fill startHour, endHour and startMinute.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

public class TimeSlotFifthPickerListener implements PickerView.OnSelectListener {
    public final SelectTimeSlotDialog dialog;

    public TimeSlotFifthPickerListener(SelectTimeSlotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.endMinute = text;
    }
}
