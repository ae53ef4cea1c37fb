/*
 * Calls onRefresh on the message-device view when a result arrives; failures go to the base
 * subscriber.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;

public class RefreshErrorObserver extends HttpErrorSubscriber {
    private final MessageDevicesPresenter presenter;

    public RefreshErrorObserver(MessageDevicesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // The response is not inspected; any delivered result triggers onRefresh.
        this.presenter.view.onRefresh();
    }
}
