package core.iot.app.module.camera.dahua.lechange.init;

import android.os.Handler;
import android.os.Message;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.dahua.manage.InitYouXianDeviceActivity;

import device.list.loader.AppState;

/**
 * Answer to freeing a wired camera from an earlier binding: once it is free the device is set up and bound anew;
 * otherwise the user hears why adding failed.
 */
public class UnbindResultCallback extends Handler {
    public final InitYouXianDeviceActivity activity;

    public UnbindResultCallback(InitYouXianDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            InitYouXianDeviceActivity.startDeviceInit(activity);
        } else {
            AppState.DeviceEventMessage message = (AppState.DeviceEventMessage) msg.obj;
            InitYouXianDeviceActivity.showToast(activity,
                    MainApplication.sInstance.getString(R.string.failed_to_add_device) + "{ " + message.message + " }");
        }
    }
}
