/*
 * Passes the change-password outcome to PasswordPresenter under "/changePassword". The outcome
 * comes from either a success object or an HTTP error body.
 */
package app.user.password;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.ChangePasswordResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class ChangePasswordCallback extends HttpErrorSubscriber {

    public final PasswordPresenter presenter;

    public ChangePasswordCallback(PasswordPresenter presenter, StateResultHandler baseHandler,
                                  int finishOnSuccess) {
        super(baseHandler, finishOnSuccess);
        this.presenter = presenter;
    }

    @Override
    public void handleErrorBody(String errorBody) {
        // The body is parsed as ChangePasswordResponse because the presenter casts non-null
        // "/changePassword" results to that type and checks its code.
        ChangePasswordResponse response = JsonUtils2.fromJson(errorBody, ChangePasswordResponse.class);
        presenter.onResult(response, "/changePassword");
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        presenter.onResult(result, "/changePassword");
    }
}
