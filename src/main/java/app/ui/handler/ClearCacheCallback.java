package app.ui.handler;

import com.belvara.iot.presentation.ui.common.SettingActivity;

import app.callback2.ResultCallback;

/**
 * Confirming "clear cache" empties the cache folders off the main thread (SettingActivity.run),
 * which then shows the new size.
 */
public class ClearCacheCallback implements ResultCallback {
    public final SettingActivity activity;

    public ClearCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        activity.showLoading();
        new Thread(activity).start();
    }
}
