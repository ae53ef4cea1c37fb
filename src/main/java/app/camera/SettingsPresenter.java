package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.AlertSettingsListener;
import app.ui.base.ViewRef;
import com.belvara.iot.bean.BaseResp;
import okhttp3.RequestBody;

/**
 * Sends alert settings as a ready-made request body; this presenter does not build the JSON.
 */
public class SettingsPresenter extends ViewRef<AlertSettingsListener> {
    public final void submitSettings(RequestBody body) {
        // The body is sent as given, so the caller fixes its media type and fields.
        new ApiClient("https://camera-cloud.example", true).getService().setFamilyAlarmSetting(body).subscribeOn(k.d0.a_2.e()).observeOn(k.y.b.a_2.a()).subscribe(new HttpErrorSubscriber<BaseResp>() {
            @Override
            public void onNext(BaseResp baseResp) {
                // Every answer that reaches onNext hands its message to showSettingsError;
                // failures go to HttpErrorSubscriber.
                view.showSettingsError(baseResp.getMsg());
            }
        });
    }
}
