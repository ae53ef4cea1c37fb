/*
 * Passes each sub-device deletion response to the manager's onResult, tagged with the request path
 * it answers. Errors are left to the base class, which receives the given handler.
 */
package app.device.callback;

import com.belvara.iot.bean.DeleteSubDeviceResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class DeleteSubDeviceObserver extends HttpErrorSubscriber {
    private final DevicePresenter manager;

    public DeleteSubDeviceObserver(DevicePresenter manager, StateResultHandler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onNext(Object obj) {
        DeleteSubDeviceResponse deleteSubDeviceResponse = (DeleteSubDeviceResponse) obj;
        this.manager.onResult(deleteSubDeviceResponse, "/device/delSubDevice");
    }
}
