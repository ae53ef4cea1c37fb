/*
 * Passes a CommonProblemResponse to MessagePresenter.onResult under "/api/v2/commonProblem/app",
 * the key that MessagePresenter.onFailure switches on to reach commonProblemListener; the handler
 * goes to HttpErrorSubscriber.
 */
package app.message.center;

import com.belvara.iot.bean.CommonProblemResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class CommonProblemObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public CommonProblemObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        CommonProblemResponse result = (CommonProblemResponse) value;
        presenter.onResult(result, "/api/v2/commonProblem/app");
    }

}
