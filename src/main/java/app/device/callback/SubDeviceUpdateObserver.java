package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

/**
 * Forwards a sub-device update response to the manager's onResult, tagged with the device and
 * sub-device path template.
 */
public class SubDeviceUpdateObserver extends HttpErrorSubscriber {
    private final DevicePresenter manager;

    public SubDeviceUpdateObserver(DevicePresenter manager, StateResultHandler handler) {
        super(handler);
        this.manager = manager;
    }

    /**
     * Both an error body and a thrown error tell the detail listener onErrorRetried(null) in place
     * of base handling.
     */
    @Override
    public void handleErrorBody(String errorBody) {
        this.manager.deviceDetailListener.onErrorRetried(null);
    }

    @Override
    public void onError(Throwable th) {
        this.manager.deviceDetailListener.onErrorRetried(null);
    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        this.manager.onResult(errorResponse, "/device/{devTid}/{subDevTid}");

    }
}
