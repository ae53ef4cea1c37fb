/*
 * Handles result messages for the sound-wave sending screen, switching on msg.what. A what of 0
 * stores the returned id as the shared sub-device id, sets the shared count to 1, disables the
 * send button with a "sending" label, and starts the bind check with the screen's wave handler.
 * Any other value sets the count to 2. A what of 1 retries the login, passing the account phone
 * number as both arguments, and runs the same bind check on success. Other values re-enable the
 * button with its idle label.
 */
package app.camera2;

import android.os.Handler;
import android.os.Message;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.presentation.ui.camera.DaHuaSendWaveActivity;

import app.util.StoragePaths;
import device.list.loader.AppState;

public class SendWaveHandler extends Handler {
    public final DaHuaSendWaveActivity activity;
    public final AccountResponse response;

    public SendWaveHandler(DaHuaSendWaveActivity dahuaSendWaveActivity, AccountResponse response) {
        this.activity = dahuaSendWaveActivity;
        this.response = response;
    }

    @Override
    public void handleMessage(Message msg) {
        // Log text is built but not output
        StringBuilder log = new StringBuilder("adminlogin:").append(msg.obj);
        log.append("                   what:").append(msg.what).toString();

        if (msg.what == 0)//成功
        {
            // For a what of 0, msg.obj must be a String, because it is cast and stored as the
            // sub-device id.
            String tId = (String) msg.obj;
            AppState.SingletonHolder.instance.subDevTid = tId;
            StoragePaths.count = 1;
            activity.sendWave.setEnabled(false);
            activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves));
            AppState.SingletonHolder.instance.checkDeviceBindOrNot(activity.devId, activity.waveHandler);
        } else {
            StoragePaths.count = 2;
            if (1 == msg.what) {

                // On success, the retry's handler repeats the what-0 button and bind-check steps
                // but does not set the sub-device id or change the count. On failure it resets the
                // button.
                AppState.SingletonHolder.instance.adminLogin(response.getPhoneNumber(), response.getPhoneNumber(), new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            activity.sendWave.setEnabled(false);
                            activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves));
                            AppState.SingletonHolder.instance.checkDeviceBindOrNot(activity.devId, activity.waveHandler);
                        } else {
                            activity.sendWave.setEnabled(true);
                            activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
                        }
                    }
                });
            } else {
                activity.sendWave.setEnabled(true);
                activity.sendWave.setText(MainApplication.sInstance.getString(R.string.sending_sound_waves_));
                String s = (String) msg.obj;
            }
        }
    }

}
