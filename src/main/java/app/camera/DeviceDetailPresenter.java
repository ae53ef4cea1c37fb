/*
 * Loads a camera's settings and writes single setting fields for a PlayerListener view. Both
 * methods show the loading indicator before the request and hide it on success and on failure, so
 * they need an attached view; results and errors arrive on the Android main thread.
 */
package app.camera;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.PlayerListener;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.ui.base.DeviceData;
import app.ui.base.ViewRef;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceDetailPresenter extends ViewRef<PlayerListener> {

    public void loadDeviceDetail(String deviceId) {
        view.showLoading();
        new ApiClient("https://camera-cloud.example", true).getService().getCameraMySetting(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<StateResult<DeviceData>>() {
                    @Override
                    public void onNext(StateResult<DeviceData> result) {
                        // hideLoading comes before showPlayerState, so the indicator clears before
                        // the loaded data is drawn.
                        DeviceData data = result.getData();
                        view.hideLoading();
                        view.showPlayerState(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Posts a JSON body with the keys deviceId, updateField and fieldValue; field is final so the
     * anonymous subscriber can hand it back to the view.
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
                        view.hideLoading();
                        // A failed save also shows the save_failed string as a toast through the
                        // application context.
                        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.save_failed));
                    }

                    @Override
                    public void onNext(StateResult response) {
                        view.hideLoading();
                        // Success reports the field name, not the new value, to showPlayError; the
                        // reply body itself is not read.
                        view.showPlayError(field);
                    }
                });
    }
}
