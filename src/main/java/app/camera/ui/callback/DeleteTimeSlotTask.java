/*
 * Removes the slot at the given adapter position, then writes the adapter's remaining data back
 * into one day list of the fragment's time table, chosen by fragment.dayType. Here dayType runs
 * from 1 for Monday to 7 for Sunday, unlike the 0-based position used when adding slots.
 */
package app.camera.ui.callback;

import com.belvara.iot.presentation.ui.camera.dahua.LCDepFragment;

import app.callback.SimpleCallback;

/**
 * 删除星期的某时间段
 */
public class DeleteTimeSlotTask extends SimpleCallback {
    public final LCDepFragment fragment;
    public final int position;

    public DeleteTimeSlotTask(LCDepFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * The removal must come first so the list copied into the time table no longer holds the slot.
     * A dayType outside 1 to 7 removes the slot from the adapter only.
     */
    @Override
    public void reset() {
        fragment.adapter.remove(position);
        switch (fragment.dayType) {
            case 1:
                fragment.timeTable.setMondayList(fragment.adapter.getData());
                break;
            case 2:
                fragment.timeTable.setTuesdayList(fragment.adapter.getData());
                break;
            case 3:
                fragment.timeTable.setWednesdayList(fragment.adapter.getData());
                break;
            case 4:
                fragment.timeTable.setThursdayList(fragment.adapter.getData());
                break;
            case 5:
                fragment.timeTable.setFridayList(fragment.adapter.getData());
                break;
            case 6:
                fragment.timeTable.setSaturdayList(fragment.adapter.getData());
                break;
            case 7:
                fragment.timeTable.setSundayList(fragment.adapter.getData());
                break;
            default:
                break;
        }
    }
}
