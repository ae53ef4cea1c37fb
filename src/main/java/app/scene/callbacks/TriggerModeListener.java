/*
 * Applies a trigger mode picked in SelectTriggerModeDialog to AddLinkageSceneActivity. The mode is
 * kept in resultHandler, its key becomes selectedFolder's condition logic, and its value is shown
 * on the trigger mode row. Dismissing does nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.bean.TriggerModeBean;
import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.view.dialog.SelectTriggerModeDialog;

public class TriggerModeListener implements SelectTriggerModeDialog.SelectTriggerModeListener {
	private final AddLinkageSceneActivity activity;

	public TriggerModeListener (final AddLinkageSceneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModeSelected (final TriggerModeBean triggerMode) {
		activity.resultHandler = triggerMode;
		activity.selectedFolder.setConditionLogic(triggerMode.getKey());
		activity.mItemViewTriggerMode.setItemRightName(activity.resultHandler.getValue());
	}

	@Override
	public void onDismiss () {

	}
}
