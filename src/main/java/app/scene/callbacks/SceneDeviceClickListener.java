/*
 * Adds the clicked entry of SelectSceneActivity's oneKeyScenes list to the scene as an action
 * straight away, without showing a dialog.
 */
package app.scene.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.presentation.ui.scene.SelectSceneActivity;

import java.util.ArrayList;

public class SceneDeviceClickListener implements AdapterView.OnItemClickListener {
	private final SelectSceneActivity activity;

	public SceneDeviceClickListener (final SelectSceneActivity activity) {this.activity = activity;}

	@Override
	public void onItemClick (final AdapterView<?> parent, final View view, final int position, final long id) {
		// Two options are built: key "1" labelled open_ and key "0" labelled close. Adding at
		// size() appends, so index 0 is the key "1" entry, and that entry is the one passed on.
		final ArrayList<DeviceOperationResponse.EnumerationBean> mEnumerationBeans = new ArrayList<>();
		mEnumerationBeans.add(mEnumerationBeans.size(), new DeviceOperationResponse.EnumerationBean("1", MainApplication.sInstance.getString(R.string.open_)));
		mEnumerationBeans.add(mEnumerationBeans.size(), new DeviceOperationResponse.EnumerationBean("0", MainApplication.sInstance.getString(R.string.close)));
		SelectSceneActivity.addOneKeySceneAction(activity, activity.oneKeyScenes.get(position), mEnumerationBeans.get(0));
	}
}
