/*
 * Shows the map list from a room presenter's request on its view. An error body or a thrown error
 * shows null instead, so the view is called on success and on both failure paths.
 */
package app.device.callback;

import app.api.callback.HttpErrorSubscriber;
import app.device.listener.HomeListener;

import java.util.List;

public class RoomListCallback extends HttpErrorSubscriber {
    public final RoomPresenter presenter;

    public RoomListCallback(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override public void handleErrorBody(String errorBody) {
        presenter.view.showMapList(null);
    }

    @Override public void onNext(Object obj) {
        List subListResponses = (List) obj;
        presenter.view.showMapList(subListResponses);
    }
    @Override public void onError(Throwable e) {
        presenter.view.showMapList(null);

    }
}
