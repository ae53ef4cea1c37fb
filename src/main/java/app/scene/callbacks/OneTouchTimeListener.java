/*
 * Checks a delay picked for AddOneTouchSceneActivity and forwards it, with the list position
 * stored at construction, to onDelayTimeSelected. Cancelling does nothing.
 */
package app.scene.callbacks;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

import app.common.json.ToastUtils2;

public class OneTouchTimeListener implements SelectTimeDialog.OnTimeSelectListener {
	private final AddOneTouchSceneActivity activity;
	private final int                      position;

	public OneTouchTimeListener (final AddOneTouchSceneActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onTimeSet (final String hour, final String minute) {
		// Both strings must equal "00" for the delay_cannot_be_0 toast to show and nothing to be
		// forwarded. For example "00" with "10" is forwarded unchanged.
		if (hour.equals("00") && minute.equals("00")) {
			ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.delay_cannot_be_0));
			return;
		}
		AddOneTouchSceneActivity.onDelayTimeSelected(activity, position, hour, minute);
	}

	@Override
	public void onCancel () {

	}
}
