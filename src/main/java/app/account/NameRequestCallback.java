/*
 * Forwards the result of a name-change request to the presenter's onResult under one fixed key,
 * from onNext as received and from handleErrorBody after parsing the error JSON into a
 * StateResult. This way the server's error replies and its successes reach the presenter by the
 * same path.
 */
package app.account;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import com.belvara.iot.api.common.StateResult;

/**
 * description: 名字修改
 */
public class NameRequestCallback extends HttpErrorSubscriber {

    public final AccountPresenter presenter;

    public NameRequestCallback(AccountPresenter presenter, StateResultHandler onResultHandler, int nickName) {
        super(onResultHandler, nickName);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        StateResult result = (StateResult) response;
        presenter.onResult(result, "/user/profile/name");
    }

    @Override
    public void handleErrorBody(String errorBody) {
        StateResult result = JsonUtils2.fromJson(errorBody, StateResult.class);
        presenter.onResult(result, "/user/profile/name");
    }
}
