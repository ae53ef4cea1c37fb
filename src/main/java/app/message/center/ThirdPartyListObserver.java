/*
 * Hands the StateResult to onResult as "/oauth/client/list"; the matching onFailure case casts it
 * to ThirdPlatformResponse for thirdPartyListListener, so the reply must be of that type. The
 * handler goes to HttpErrorSubscriber.
 */
package app.message.center;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class ThirdPartyListObserver extends HttpErrorSubscriber {

    public final MessagePresenter presenter;

    public ThirdPartyListObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        StateResult result = (StateResult) value;
        presenter.onResult(result, "/oauth/client/list");
    }

}
