package device.init.ui;

import android.os.Handler;
import android.os.Message;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitDeviceActivity;

import device.list.loader.AppState;

/**
 * Answer to freeing an online camera from an earlier binding: once it is free it is bound to this account;
 * otherwise the user hears why adding failed.
 */
public class CheckOnlineCallback extends Handler {
    public final InitDeviceActivity activity;

    public CheckOnlineCallback(InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            InitDeviceActivity.bindDevice(activity);
        } else {
            AppState.DeviceEventMessage message = (AppState.DeviceEventMessage) msg.obj;
            InitDeviceActivity.showToast(activity,
                    MainApplication.sInstance.getString(R.string.failed_to_add_device) + "{ " + message.message + " }");
        }
    }
}
