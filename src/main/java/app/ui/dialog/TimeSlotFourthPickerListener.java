/*
 * Stores each string the picker reports in the time-slot dialog's endHour field, overwriting the
 * earlier value; other listeners fill startHour, startMinute and endMinute.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

public class TimeSlotFourthPickerListener implements PickerView.OnSelectListener {
    public final SelectTimeSlotDialog dialog;

    public TimeSlotFourthPickerListener(SelectTimeSlotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.endHour = text;
    }
}
