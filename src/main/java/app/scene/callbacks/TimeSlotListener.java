/*
 * Applies a picked start and end time to AddTimeConditionActivity. All four parts are stored, the
 * range is shown in black, and the timeConditions entry at the constructor's position is replaced.
 */
package app.scene.callbacks;

import android.graphics.Color;

import com.belvara.iot.bean.TimeConditionBean;
import com.belvara.iot.presentation.ui.scene.AddTimeConditionActivity;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

public class TimeSlotListener implements SelectTimeSlotDialog.OnTimeSlotSelectListener {
	private final AddTimeConditionActivity activity;
	private final int                      position;

	public TimeSlotListener (final AddTimeConditionActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm (final String startHour, final String startMinute, final String endHour, final String endMinute) {
		activity.startHour = startHour;
		activity.startMinute = startMinute;
		activity.endHour = endHour;
		activity.endMinute = endMinute;
		// For example, "08", "00", "18" and "30" give "08:00 - 18:30".
		activity.timeText = activity.startHour + ":" + activity.startMinute + " - " + activity.endHour + ":" + activity.endMinute;
		activity.mItemViewTime.setItemRightNameWithColor(activity.timeText, Color.parseColor("#000000"));
		// set replaces an entry rather than adding one, so position must already be inside
		// timeConditions, or IndexOutOfBoundsException is thrown.
		activity.timeConditions.set(position, new TimeConditionBean(activity.timeText, true));
		activity.dragAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDismiss () {

	}
}
