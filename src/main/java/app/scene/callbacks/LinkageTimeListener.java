/*
 * Passes a delay picked in a time dialog, with the list position fixed at construction, to
 * AddLinkageSceneActivity.createDelayAction. No value check is made here, and cancelling does
 * nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class LinkageTimeListener implements SelectTimeDialog.OnTimeSelectListener {
	private final AddLinkageSceneActivity activity;
	private final int                     position;

	public LinkageTimeListener (final AddLinkageSceneActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onTimeSet (final String hour, final String minute) {
		AddLinkageSceneActivity.createDelayAction(activity, position, hour, minute);
	}

	@Override
	public void onCancel () {

	}
}
