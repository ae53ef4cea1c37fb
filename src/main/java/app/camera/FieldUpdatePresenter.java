/*
 * Writes one camera setting field for a RecordListener view and reports which field was saved. The
 * request posts deviceId, updateField and fieldValue as JSON and clears the loading indicator
 * whether it succeeds or fails.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.RecordListener;
import app.common.json.JsonUtils2;
import app.ui.base.ViewRef;
import com.belvara.iot.api.common.StateResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FieldUpdatePresenter extends ViewRef<RecordListener> {
    /**
     * Needs an attached view, since showLoading is called before anything is sent.
     */
    public void updateDeviceField(String deviceId, final String field, String fieldValue) {
        view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("updateField", field);
        map.put("fieldValue", fieldValue);
        String jsonStr = JsonUtils2.toJson(map);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody json = RequestBody.create(mediaType, jsonStr);

        new ApiClient("https://camera-cloud.example", true).getService().setCameraMySetting(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<StateResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failure only hides the indicator and shows no message, unlike the
                        // save_failed toast in DeviceDetailPresenter.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(StateResult response) {
                        view.hideLoading();
                        // The field name captured from the call, not the server reply, tells the
                        // view which setting was saved.
                        view.showRecordError(field);
                    }
                });
    }

}
