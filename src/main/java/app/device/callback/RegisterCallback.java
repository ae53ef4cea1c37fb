/*
 * Forwards the registration reply, typed as ErrorResponse, to DevicePresenter.onResult tagged with
 * the reverse-register route. The state result handler is passed to the base subscriber.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class RegisterCallback extends HttpErrorSubscriber {
    public final DevicePresenter presenter;

    public RegisterCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = devicePresenter;
    }


    @Override public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        presenter.onResult(errorResponse, "/authorization/reverse/register");
    }
}
