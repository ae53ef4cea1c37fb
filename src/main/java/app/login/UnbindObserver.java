/*
 * Routes account-unbind results to the presenter on /account/unbind. Success items are cast to
 * StateResult. Error bodies given to handleErrorBody are parsed as StateResult and sent on the
 * same path, so the unbind listener receives both. errorCode is passed to HttpErrorSubscriber
 * unchanged.
 */
package app.login;

import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class UnbindObserver extends HttpErrorSubscriber {
    public final LoginPresenter presenter;

    public UnbindObserver(LoginPresenter presenter, StateResultHandler handler, int errorCode) {
        super(handler, errorCode);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        StateResult res = (StateResult) response;
        presenter.onResult(res, "/account/unbind");
    }

    @Override
    public void handleErrorBody(String result) {
        StateResult response = JsonUtils2.fromJson(result, StateResult.class);
        presenter.onResult(response, "/account/unbind");
    }
}
