/*
 * Lets the user pick on or off for a clicked entry of SelectSceneActivity's linkageScenes list
 * through a SelectOperationFieldsDialog. The dialog is shown, titled scene_switch_settings and
 * filled with two options: key "1" labelled open_ and key "0" labelled close.
 */
package app.scene.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.presentation.ui.scene.SelectSceneActivity;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;

import java.util.ArrayList;

public class SwitchFieldsClickListener implements AdapterView.OnItemClickListener {
	private final SelectSceneActivity activity;

	public SwitchFieldsClickListener (final SelectSceneActivity activity) {this.activity = activity;}

	@Override
	public void onItemClick (final AdapterView<?> parent, final View view, final int position, final long id) {
		final ArrayList<DeviceOperationResponse.EnumerationBean> mEnumerationBeans = new ArrayList<>();
		mEnumerationBeans.add(mEnumerationBeans.size(), new DeviceOperationResponse.EnumerationBean("1", MainApplication.sInstance.getString(R.string.open_)));
		mEnumerationBeans.add(mEnumerationBeans.size(), new DeviceOperationResponse.EnumerationBean("0", MainApplication.sInstance.getString(R.string.close)));
		final SceneLinkageResponse linkageResponse = activity.linkageScenes.get(position);
		final SelectOperationFieldsDialog dialog = new SelectOperationFieldsDialog(activity);
		dialog.show();
		dialog.setTitleName(MainApplication.sInstance.getString(R.string.scene_switch_settings));
		dialog.setEnumerations(mEnumerationBeans);
		// The callback gets the linkage entry and null for the one-key scene, so
		// OperationFieldsCallback takes its linkage path. The callback is attached after show and
		// setEnumerations.
		dialog.listener = new OperationFieldsCallback(activity, linkageResponse, null);
	}
}
