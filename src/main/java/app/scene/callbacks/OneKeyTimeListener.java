package app.scene.callbacks;

import com.belvara.iot.presentation.ui.scene.AddOneKeySceneActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class OneKeyTimeListener implements SelectTimeDialog.OnTimeSelectListener {
	private final AddOneKeySceneActivity activity;
	private final int                      position;

	public OneKeyTimeListener (final AddOneKeySceneActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onTimeSet (final String hour, final String minute) {
		AddOneKeySceneActivity.postDelayAction(activity, position, hour, minute);
	}

	@Override
	public void onCancel () {

	}
}
