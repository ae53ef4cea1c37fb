/*
 * Forwards the result of a nickname request to the presenter's onResult under one fixed key, from
 * onNext as received and from handleErrorBody after parsing the error JSON into a StateResult.
 */
package app.account;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import com.belvara.iot.api.common.StateResult;

public class NicknameRequestCallback extends HttpErrorSubscriber {

    public final AccountPresenter presenter;
    public final String newNickname;

    /**
     * The int argument goes unchanged to the HttpErrorSubscriber constructor together with the
     * result handler.
     */
    public NicknameRequestCallback(AccountPresenter presenter, StateResultHandler onResultHandler,
                                   int nickName, String newNickname) {
        super(onResultHandler, nickName);
        this.presenter = presenter;
        this.newNickname = newNickname;
    }

    @Override
    public void onNext(Object response) {
        StateResult result = (StateResult) response;
        presenter.onResult(result, "/user/profile/url");
    }

    @Override
    public void handleErrorBody(String errorBody) {
        StateResult result = JsonUtils2.fromJson(errorBody, StateResult.class);
        presenter.onResult(result, "/user/profile/url");
    }
}
