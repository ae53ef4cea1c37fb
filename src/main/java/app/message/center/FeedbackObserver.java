/*
 * Forwards the feedback StateResult to onResult under "/external/feedback", the key
 * MessagePresenter.onFailure uses to reach feedbackListener; the given handler goes to the
 * HttpErrorSubscriber constructor.
 */
package app.message.center;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class FeedbackObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public FeedbackObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        StateResult result = (StateResult) value;
        presenter.onResult(result, "/external/feedback");
    }

}
