/*
 * Reloads the room presenter's view on success, or when the server reports code 6400004. That code
 * is checked in two places: handleErrorBody searches the raw body text, while onError casts to
 * HttpException, parses the body into BaseResp and compares its code.
 */
package app.device.callback;

import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

public class LoginExpiryCallback extends HttpErrorSubscriber {
    public final RoomPresenter presenter;

    public LoginExpiryCallback(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override public void handleErrorBody(String errorBody) {
        if (errorBody.contains("6400004")) {
            presenter.view.onReload();
        }
    }
    @Override public void onNext(Object obj) {
        Map<String, String> deviceListResponses = (Map<String, String>) obj;
        presenter.view.onReload();
    }

    @Override public void onError(Throwable e) {

        try {
            // A throwable that is not an HttpException fails this cast, and the catch below only
            // logs it.
            String errorBody = ((HttpException) e).response().errorBody().string();
            BaseResp errorResp = JsonUtils2.fromJson(errorBody, BaseResp.class);
            if (errorResp.getCode()==6400004){
                presenter.view.onReload();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
