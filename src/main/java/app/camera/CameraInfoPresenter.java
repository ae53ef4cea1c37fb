/*
 * Loads and updates a camera's settings through ApiClient and reports to a LiveListener view. Each
 * call shows loading first and hides it in both onNext and onError, so the indicator is paired on
 * success and on failure.
 */
package app.camera;

import com.belvara.iot.api.common.StateResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.LiveListener;
import app.common.json.JsonUtils2;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;
import app.ui.base.DeviceData;
import app.ui.base.ViewRef;

public class CameraInfoPresenter extends ViewRef<LiveListener> {

    /**
     * Fetches the device's settings and, on success, passes the DeviceData inside the StateResult
     * to showLiveState.
     */
    public void loadDeviceInfo(String deviceId) {
        view.showLoading();
        // subscribeOn sets where the request runs and observeOn sets where onNext and onError run,
        // so the view calls happen on the scheduler from UiSchedulers.mainThread().
        new ApiClient("https://main.vendor.example", true).getService().getCameraMySetting(deviceId)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        StateResult result = (StateResult) value;
                        DeviceData data = (DeviceData) result.getData();
                        view.hideLoading();
                        view.showLiveState(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Sends one field update as JSON, with shareToken as the field name and vms as its value, e.g.
     * ("d1", "name", "x") gives {"deviceId":"d1","updateField":"name","fieldValue":"x"}; key order
     * is left to the HashMap.
     */
    public void updateDeviceField(String deviceId, final String shareToken, String vms) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("updateField", shareToken);
        params.put("fieldValue", vms);
        String json = JsonUtils2.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://main.vendor.example", true).getService().setCameraMySetting(body)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        StateResult result = (StateResult) value;
                        view.hideLoading();
                        // Hands back the field name that was updated; the StateResult itself is
                        // not read.
                        view.showLiveError(shareToken);
                    }


                    @Override
                    public void onError(Throwable error) {
                        view.hideLoading();
                    }
                });
    }

}
