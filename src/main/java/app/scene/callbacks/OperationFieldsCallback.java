/*
 * Turns an option picked in SelectOperationFieldsDialog into a scene action on
 * SelectSceneActivity. When linkageResponse is set, the linkage path is used. Otherwise the
 * one-key path is used with oneKeyResponse. Dismissing does nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.scene.SelectSceneActivity;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

public class OperationFieldsCallback implements SelectOperationFieldsDialog.OnOperationFieldSelectListener {
	private final SelectSceneActivity       activity;
	private final SceneLinkageResponse      linkageResponse;
	private final SceneOneKeyResponse oneKeyResponse;

	public OperationFieldsCallback (final SelectSceneActivity activity, final SceneLinkageResponse linkageResponse,
									final SceneOneKeyResponse oneKeyResponse) {
		this.activity = activity;
		this.linkageResponse = linkageResponse;
		this.oneKeyResponse = oneKeyResponse;
	}

	@Override
	public void onSelected (final DeviceOperationResponse.EnumerationBean enumeration, final int position) {
		// A null option adds nothing. SwitchFieldsClickListener passes null for oneKeyResponse
		// along with a linkage entry, so its picks take the linkage path.
		if (enumeration == null) {
			return;
		}
		if (linkageResponse == null) {
			SelectSceneActivity.addOneKeySceneAction(activity, oneKeyResponse, enumeration);
		} else {
			SelectSceneActivity.addLinkageSceneAction(activity, linkageResponse, enumeration);
		}
	}

	@Override
	public void onDismiss () {

	}
}
