/*
 * Reports a Wi-Fi switch outcome to DevicePresenter.onResult under the same wifi route tag for
 * success and failure. On failure the error body is parsed as a SwitchWifiResponse, so the
 * presenter gets one type either way. The handler and service code both go to the base subscriber.
 */
package app.device.callback;

import com.belvara.iot.bean.SwitchWifiResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class WifiSwitchCallback extends HttpErrorSubscriber {
    public final DevicePresenter presenter;

    public WifiSwitchCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler, int serviceCode) {
        super(stateResultHandler, serviceCode);
        this.presenter = devicePresenter;
    }

    @Override public void handleErrorBody(String errorBody) {
        SwitchWifiResponse response =
                JsonUtils2.fromJson(errorBody,
                    SwitchWifiResponse.class);
        presenter.onResult(response, "/device/{ctrlKey}/wifi");
    }

    @Override public void onNext(Object obj) {
        SwitchWifiResponse response = (SwitchWifiResponse) obj;
        presenter.onResult(response, "/device/{ctrlKey}/wifi");
    }
}
