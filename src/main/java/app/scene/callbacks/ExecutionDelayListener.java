/*
 * Handles the delay picked in a time dialog for SelectExecutionActionActivity. A pick of "00"
 * hours and "00" minutes is refused with a toast, and any other pair is passed to addDelayAction.
 * Cancelling does nothing.
 */
package app.scene.callbacks;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.scene.SelectExecutionActionActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

import app.common.json.ToastUtils2;

public class ExecutionDelayListener implements SelectTimeDialog.OnTimeSelectListener {
	private final SelectExecutionActionActivity activity;

	public ExecutionDelayListener (final SelectExecutionActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet (final String hour, final String minute) {
		// The check compares strings, so only that exact pair is refused. For example "00" with
		// "05" goes through.
		if (hour.equals("00") && minute.equals("00")) {
			ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.delay_cannot_be_0));
			return;
		}
		SelectExecutionActionActivity.addDelayAction(activity, hour, minute);
	}

	@Override
	public void onCancel () {

	}
}
