/*
 * Routes the reply to an image captcha check into the verify presenter under the
 * /images/checkCaptcha tag. A normal result goes straight to onResult. An error body is first
 * parsed as an image-code response, so the presenter's branch for that tag can cast it.
 */
package app.verify;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.VerifyImageCodeResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

public class CheckCaptchaSubscriber extends HttpErrorSubscriber {
    public final VerifyPresenter presenter;

    public CheckCaptchaSubscriber(VerifyPresenter presenter, StateResultHandler responseHandler, int codeType) {
        super(responseHandler, codeType);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        StateResult state = (StateResult) result;
        presenter.onResult(state, "/images/checkCaptcha");
    }

    @Override
    public void handleErrorBody(String body) {
        VerifyImageCodeResponse response = JsonUtils2.fromJson(body, VerifyImageCodeResponse.class);
        presenter.onResult(response, "/images/checkCaptcha");
    }
}
