/*
 * Passes a delay picked in a time dialog, with the list position fixed at construction, to
 * AddOneTouchSceneActivity.onDelayTimeSelected. No zero check is made here, and cancelling does
 * nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class OneKeyTimeListener implements SelectTimeDialog.OnTimeSelectListener {
	private final AddOneTouchSceneActivity activity;
	private final int                      position;

	public OneKeyTimeListener (final AddOneTouchSceneActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onTimeSet (final String hour, final String minute) {
		AddOneTouchSceneActivity.onDelayTimeSelected(activity, position, hour, minute);
	}

	@Override
	public void onCancel () {

	}
}
