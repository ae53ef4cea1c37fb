/*
 * Submits alert settings that the caller built as a request body and passes the server's message
 * to the AlertSettingsListener view; AlertSettingsObserver uses the same presenter to show loaded
 * settings.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.AlertSettingsListener;
import app.ui.base.ViewRef;
import com.belvara.iot.bean.BaseResp;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsPresenter extends ViewRef<AlertSettingsListener> {
    public final void submitSettings(RequestBody body) {
        new ApiClient("https://camera-cloud.example", true).getService().setFamilyAlarmSetting(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpErrorSubscriber<BaseResp>() {
            @Override
            public void onNext(BaseResp baseResp) {
                // The message goes to showSettingsError on every successful reply, whatever its
                // code.
                view.showSettingsError(baseResp.getMsg());
            }
        });
    }
}
