/*
 * Finishes the room presenter's view when a request succeeds with code 20000 or fails with code
 * 6400004; any other outcome leaves the view open. The error code is matched in two ways: as text
 * in the raw body, and in onError as a parsed BaseResp code.
 */
package app.device.callback;

import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

public class LoginExpiryResultCallback
        extends HttpErrorSubscriber {
    public final RoomPresenter presenter;

    public LoginExpiryResultCallback(
        RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override public void handleErrorBody(String errorBody) {
        if (errorBody.contains("6400004")) {
            presenter.view.onFinish();
        }
    }
    @Override public void onNext(Object obj) {
        Map<String, String> deviceListResponses = (Map<String, String>) obj;
        JsonUtils2.toJson(deviceListResponses);
        // The code value is compared as text after toString, and a map with no code entry throws
        // NullPointerException here.
        if ("20000".equals(deviceListResponses.get("code").toString())) {
            presenter.view.onFinish();
        }
    }

    @Override public void onError(Throwable e) {
        try {
            // Throwables that are not an HttpException fail this cast; the catch logs them and
            // nothing else happens.
            String errorBody = ((HttpException) e).response().errorBody().string();
            BaseResp errorResp = JsonUtils2.fromJson(errorBody, BaseResp.class);
            if (errorResp.getCode()==6400004){
                presenter.view.onFinish();

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
