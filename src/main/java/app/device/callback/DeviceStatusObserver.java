/*
 * On any delivered result it hides the loading indicator and asks the message-device view to
 * refresh; the ErrorResponse is cast but does not change the outcome.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;

public class DeviceStatusObserver extends HttpErrorSubscriber {
    private final MessageDevicesPresenter presenter;

    public DeviceStatusObserver(MessageDevicesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        this.presenter.view.hideLoading();
        this.presenter.view.onRefresh();
    }
}
