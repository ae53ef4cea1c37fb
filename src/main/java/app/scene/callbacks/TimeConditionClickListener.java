/*
 * Toggles the selection of a clicked row in AddTimeConditionActivity's conditionAdapter, but only
 * while the activity's selectType equals 3. With any other value a click does nothing.
 */
package app.scene.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.scene.AddTimeConditionActivity;

public class TimeConditionClickListener implements AdapterView.OnItemClickListener {
	private final AddTimeConditionActivity activity;

	public TimeConditionClickListener (final AddTimeConditionActivity activity) {this.activity = activity;}

	@Override
	public void onItemClick (final AdapterView<?> parent, final View view, final int position, final long id) {
		if (activity.selectType == 3) {
			activity.conditionAdapter.toggleSelect(position);
		}
	}
}
