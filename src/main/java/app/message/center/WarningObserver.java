/*
 * Routes an ErrorResponse through onResult with "/api/v1/warning", the onFailure key for
 * warningListener; the handler is given to HttpErrorSubscriber.
 */
package app.message.center;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class WarningObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public WarningObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        ErrorResponse errorResponse = (ErrorResponse) value;
        presenter.onResult(errorResponse, "/api/v1/warning");
    }

}
