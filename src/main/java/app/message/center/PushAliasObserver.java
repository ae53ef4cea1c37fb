/*
 * Sends the unbind-alias ErrorResponse to onResult under "/user/unbindPushAlias", which
 * MessagePresenter.onFailure delivers to pushAliasListener; the handler goes to the superclass
 * constructor.
 */
package app.message.center;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class PushAliasObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public PushAliasObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        ErrorResponse errorResponse = (ErrorResponse) value;
        presenter.onResult(errorResponse, "/user/unbindPushAlias");
    }

}
