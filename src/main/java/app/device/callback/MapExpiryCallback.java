/*
 * Shows a map response on the room presenter's view. On an HTTP error whose parsed body has code
 * 6400004, it reloads the view instead. handleErrorBody does nothing, so error bodies are handled
 * only through onError's own parsing.
 */
package app.device.callback;

import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

public class MapExpiryCallback extends HttpErrorSubscriber {

    public final RoomPresenter presenter;

    public MapExpiryCallback(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override public void onError(Throwable e) {
        e.printStackTrace();
        try {
            // Other throwables fail this cast and are logged by the catch below, with no view
            // call.
            String errorBody = ((HttpException) e).response().errorBody().string();
            BaseResp errorResp = JsonUtils2.fromJson(errorBody, BaseResp.class);
            if (errorResp.getCode()==6400004){
                presenter.view.onReload();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override public void onNext(Object obj) {
        Map<String, Object> mapResponse = (Map<String, Object>) obj;
        presenter.view.showMapInfo(mapResponse);
    }

    @Override public void handleErrorBody(String errorBody) {
    }
}
