/*
 * Shows each delivered ErrorResponse on the list view through showError, with no attachment check;
 * thrown errors use base handling.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;

public class ErrorResponseObserver extends HttpErrorSubscriber {

    private final DeviceListPresenter presenter;

    public ErrorResponseObserver(DeviceListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        presenter.view.showError(errorResponse);
    }
}
