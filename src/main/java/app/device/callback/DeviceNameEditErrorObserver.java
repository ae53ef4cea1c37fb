package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

import app.common.log.Logger2;

/**
 * For each delivered result it logs a fixed device-name edit message with code 18. Only the
 * handler is passed to the base class; the manager is not kept.
 */
public class DeviceNameEditErrorObserver extends HttpErrorSubscriber {

    public DeviceNameEditErrorObserver(DevicePresenter manager, StateResultHandler handler) {
        super(handler);

    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        Logger2.log(18, "edit deviceName");
    }
}
