/*
 * Handles the token-refresh request. A LoginResponse is saved in MainApplication and passed to the
 * presenter on /token/refresh. Failures post an EventMessage2 with the value 23, carrying the
 * error field of the HTTP error body, or "Forbidden" when the body reaches handleErrorBody.
 */
package app.login;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LoginResponse;

import java.util.Map;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

import app.iot.common.event.message.EventMessage2;

import retrofit2.adapter.rxjava.HttpException;

public class RefreshTokenObserver extends HttpErrorSubscriber {
    public final LoginPresenter presenter;

    public RefreshTokenObserver(LoginPresenter presenter, StateResultHandler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // Stays empty when the error is not HTTP, the body is unreadable or it has no error field,
        // because each of these throws into the catch; the event is still posted.
        String errMsg = "";
        try {
            HttpException throwable = (HttpException) e;
            Map msg = JsonUtils2.fromJson(throwable.response().errorBody().string(), Map.class);
            errMsg = msg.get("error").toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(23, errMsg));
    }

    @Override
    public void handleErrorBody(String result) {
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(23, "Forbidden"));
    }

    @Override
    public void onNext(Object result) {
        LoginResponse response = (LoginResponse) result;
        MainApplication.sInstance.saveLoginInfo(response);
        presenter.onResult(response, "/token/refresh");
    }
}
