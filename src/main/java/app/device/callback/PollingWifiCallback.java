/*
 * Passes the Wi-Fi polling response unchanged to DevicePresenter.onResult. The tag is the literal
 * features route template, and its ctrlKey placeholder is not filled in.
 */
package app.device.callback;

import com.belvara.iot.bean.PollingWifiResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class PollingWifiCallback extends HttpErrorSubscriber {
    public final DevicePresenter presenter;


    public PollingWifiCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = devicePresenter;
    }

    @Override public void onNext(Object obj) {
        PollingWifiResponse response = (PollingWifiResponse) obj;
        presenter.onResult(response, "/device/{ctrlKey}/features");

    }
}
