/*
 * Forwards the virtual registration reply, a DevicesResponse, to DevicePresenter.onResult tagged
 * with the virtual reverse-register route. The state result handler goes to the base subscriber.
 */
package app.device.callback;

import com.belvara.iot.bean.DevicesResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class VirtualRegisterCallback extends HttpErrorSubscriber {

    public final DevicePresenter presenter;

    public VirtualRegisterCallback(DevicePresenter presenter,
        StateResultHandler stateResultHandler) {
         super(stateResultHandler);
        this.presenter = presenter;
    }

    @Override public void onNext(Object obj) {
        DevicesResponse devicesResponse = (DevicesResponse) obj;
        presenter.onResult(devicesResponse, "/authorization/reverse/register/virtual");
    }
}
