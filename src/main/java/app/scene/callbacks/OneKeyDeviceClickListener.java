/*
 * Opens DeviceManagementActivity for the device clicked in AddOneTouchSceneActivity's
 * selectDevices list. It passes the click position as updateIndex, oneKeyType as selectType, the
 * device's mid and a midType of 3.
 */
package app.scene.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;

public class OneKeyDeviceClickListener implements AdapterView.OnItemClickListener {
	private final AddOneTouchSceneActivity activity;

	public OneKeyDeviceClickListener (final AddOneTouchSceneActivity activity) {this.activity = activity;}

	@Override
	public void onItemClick (final AdapterView<?> parent, final View view, final int position, final long id) {
		// The position indexes selectDevices directly, so that list must match the rows shown. The
		// activity is started without asking for a result.
		final Intent intent = new Intent(activity, DeviceManagementActivity.class);
		intent.putExtra("isDeviceManagement", false);
		intent.putExtra("updateIndex", position);
		intent.putExtra("selectType", activity.oneKeyType);
		intent.putExtra("mid", activity.selectDevices.get(position)
									   .getMid());
		intent.putExtra("midType", 3);
		activity.startActivity(intent);
	}
}
