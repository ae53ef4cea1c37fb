/*
 * Continues sound-wave device setup once the permission request is answered. When all permissions
 * are granted, it re-enables the send and ready buttons, restores the send label, and opens the
 * device initialisation screen with the device details taken from the activity. Any denial, plain
 * or permanent, shows a toast asking for the permissions and resets the send button to enabled
 * with its idle label. A single grant does nothing.
 */
package app.camera2;

import android.content.Intent;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.DaHuaSendWaveActivity;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitDeviceActivity;

import app.common.json.ToastUtils2;
import lib.permission.callback.HomeEventListener;

public class SendWavePermissionCallback implements HomeEventListener {

    public final DaHuaSendWaveActivity activity;

    public SendWavePermissionCallback(DaHuaSendWaveActivity dahuaSendWaveActivity) {
        this.activity = dahuaSendWaveActivity;
    }

    @Override
    public void onAllGranted() {
        activity.sendWave.setEnabled(true);
        activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
        activity.mBtnReady.setEnabled(true);

        Intent intent = new Intent(activity, InitDeviceActivity.class);
        // The extras are read by key on the receiving screen, so a renamed key must change there
        // too. Note the key mapping: devSc carries the activity's deviceName, pwd carries its
        // devSc field, and subDevTid is sent empty.
        intent.putExtra("devSc", activity.deviceName);
        intent.putExtra("devId", activity.devId);
        intent.putExtra("DeviceInitInfo", activity.extra);
        intent.putExtra("subDevTid", "");
        intent.putExtra("deviceName", activity.camera.getDeviceName());
        intent.putExtra("ctrlKey", "camera");
        intent.putExtra("camera", activity.camera);
        intent.putExtra("pwd", activity.devSc);
        activity.startActivity(intent);
    }

    @Override
    public void onGranted(String... permissions) {

    }

    @Override
    public void onDenied(String... permissions) {
        for (String s : permissions) {
            String TAG = DaHuaSendWaveActivity.TAG;
        }
        // onDeniedForever repeats these steps exactly, so the two methods must be changed together
        // to stay alike.
        String text = MainApplication.sInstance.getString(R.string.please_give_the_application_the_necessary_permissions);
        ToastUtils2.show(activity, text);
        activity.sendWave.setEnabled(true);
        activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
    }

    @Override
    public void onDeniedForever(String... permissions) {
        for (String s : permissions) {
            String TAG = DaHuaSendWaveActivity.TAG;
        }
        String text = MainApplication.sInstance.getString(R.string.please_give_the_application_the_necessary_permissions);
        ToastUtils2.show(activity, text);
        activity.sendWave.setEnabled(true);
        activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
    }
}
