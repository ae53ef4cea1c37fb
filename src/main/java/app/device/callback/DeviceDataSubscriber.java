/*
 * Delivers the data map of a StateResult to the DeviceControlPresenter's view, together with the
 * list position given at construction, and drops results once the view is detached.
 */
package app.device.callback;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;

import java.util.Map;

/**
 *
 * 数据订阅
 */
public class DeviceDataSubscriber extends HttpErrorSubscriber {

    public final DeviceControlPresenter owner;
    public final int index;

    public DeviceDataSubscriber(DeviceControlPresenter presenter, int position) {
        owner = presenter;
        index = position;
    }

    @Override
    public void onError(Throwable throwable) {
        if (owner.isAttached()) {
            // Errors skip the base handler here and reach the view only while it is attached, as a
            // null message.
            owner.view.showOperationError(null);
        }
    }

    @Override
    public void onNext(Object data) {
        StateResult resp = (StateResult) data;
        Map<String, Object> operationMap = (Map<String, Object>) resp.getData();
        if (owner.isAttached()) {
            owner.view.showOperationMap(operationMap, index);
        }
    }
}
