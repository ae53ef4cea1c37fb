/*
 * Each delivered ErrorResponse goes to the product view's showFailure as it is, with no attachment
 * check; thrown errors use base handling.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;

public class ErrorResponseFallbackObserver extends HttpErrorSubscriber {

    private final ProductCachePresenter presenter;

    public ErrorResponseFallbackObserver(ProductCachePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        presenter.view.showFailure(errorResponse);
    }
}
