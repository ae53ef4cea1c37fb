/*
 * Hands a string reply straight to the presenter's pushHistoryListener, bypassing onResult, so the
 * presenter must have been built with a PushHistoryListener.
 */
package app.message.center;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class PushHistoryMessageObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public PushHistoryMessageObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        presenter.pushHistoryListener.onPushHistoryMessage((String) value);
    }

}
