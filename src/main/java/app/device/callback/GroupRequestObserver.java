/*
 * Forwards each group request response to the manager's onResult, tagged with the group path.
 * Errors go to the base class with the given handler.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class GroupRequestObserver extends HttpErrorSubscriber {
    private final DevicePresenter manager;
    public GroupRequestObserver(DevicePresenter manager, StateResultHandler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        this.manager.onResult(errorResponse, "/group");
    }
}
