/*
 * Routes the warnings ErrorResponse through onResult with "/user/warnings", the onFailure key for
 * warningsListener; the handler is passed to HttpErrorSubscriber's constructor.
 */
package app.message.center;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class WarningsObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public WarningsObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        ErrorResponse errorResponse = (ErrorResponse) value;
        presenter.onResult(errorResponse, "/user/warnings");
    }

}
