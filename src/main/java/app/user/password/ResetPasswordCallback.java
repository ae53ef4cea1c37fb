/*
 * Passes the reset-password outcome to PasswordPresenter under "/resetPassword?type=phone". The
 * outcome comes from either a success object or an HTTP error body.
 */
package app.user.password;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.ResetPasswordResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class ResetPasswordCallback extends HttpErrorSubscriber {

    public final PasswordPresenter presenter;

    public ResetPasswordCallback(PasswordPresenter presenter, StateResultHandler baseHandler,
                                 int finishOnSuccess) {
        // finishOnSuccess goes to HttpErrorSubscriber unchanged.
        super(baseHandler, finishOnSuccess);
        this.presenter = presenter;
    }

    @Override
    public void handleErrorBody(String errorBody) {
        // The error body is parsed into ResetPasswordResponse and passed on under the reset
        // type string.
        ResetPasswordResponse response = JsonUtils2.fromJson(errorBody, ResetPasswordResponse.class);
        // The presenter hands this object's getData() value, cast to ResetPasswordResponse, to the
        // view, so the parsed error body must carry data of that type or none.
        presenter.onResult(response, "/resetPassword?type=phone");
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        presenter.onResult(result, "/resetPassword?type=phone");
    }
}
