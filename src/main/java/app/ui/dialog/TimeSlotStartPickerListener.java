/*
 * Stores each string the picker reports in the time-slot dialog's startHour field, overwriting the
 * earlier value; other listeners fill startMinute, endHour and endMinute.
 */
package app.ui.dialog;

import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

public class TimeSlotStartPickerListener implements PickerView.OnSelectListener {
    public final SelectTimeSlotDialog dialog;

    public TimeSlotStartPickerListener(SelectTimeSlotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.startHour = text;
    }
}
