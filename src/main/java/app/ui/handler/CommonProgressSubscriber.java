package app.ui.handler;

import com.belvara.iot.presentation.ui.common.CommonProgressActivity;

import app.api.callback.HttpErrorSubscriber;

/**
 * The answer to switching the device to the phone's Wi-Fi (ssid): once the cloud took it, the
 * screen starts asking whether the device is back online; a failure ends the wait at once, which
 * shows the failure.
 */
public class CommonProgressSubscriber extends HttpErrorSubscriber {
    public final CommonProgressActivity activity;
    public final String ssid;

    public CommonProgressSubscriber(CommonProgressActivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    @Override
    public void onNext(Object value) {
        CommonProgressActivity.checkDeviceOnline(activity);
    }

    @Override
    public void onError(Throwable e) {
        activity.progress = activity.maxProgress;
    }
}
