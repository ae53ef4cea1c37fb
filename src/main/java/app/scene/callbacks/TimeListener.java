/*
 * Applies a single picked time to AddTimeConditionActivity. The hour and minute are stored, joined
 * into timeText, shown in black, and made the only entry of timeConditions.
 */
package app.scene.callbacks;

import android.graphics.Color;

import com.belvara.iot.bean.TimeConditionBean;
import com.belvara.iot.presentation.ui.scene.AddTimeConditionActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class TimeListener implements SelectTimeDialog.OnTimeSelectListener {
	private final AddTimeConditionActivity activity;

	public TimeListener (final AddTimeConditionActivity activity) {this.activity = activity;}

	@Override
	public void onTimeSet (final String hour, final String minute) {
		activity.startHour = hour;
		activity.startMinute = minute;
		// For example, "07" and "30" give "07:30". Clearing the list first drops any earlier
		// conditions instead of keeping them next to the new one.
		activity.timeText = activity.startHour + ":" + activity.startMinute;
		activity.mItemViewTime.setItemRightNameWithColor(activity.timeText, Color.parseColor("#000000"));
		activity.timeConditions.clear();
		activity.timeConditions.add(new TimeConditionBean(activity.timeText, true));
		activity.dragAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCancel () {

	}
}
