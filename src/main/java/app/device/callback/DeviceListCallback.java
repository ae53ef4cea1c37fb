/*
 * Shows the group list from a room presenter's request on its view. On error it runs the base
 * error handling first, then calls showGroupList with null, so the view is called on both paths.
 */
package app.device.callback;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;
import app.device.listener.HomeListener;

public class DeviceListCallback extends HttpErrorSubscriber {

    public final RoomPresenter presenter;

    public DeviceListCallback(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }


    @Override public void onError(Throwable e) {
        super.onError(e);
        presenter.view.showGroupList(null);
    }

    @Override public void onNext(Object obj) {
        List deviceListResponses = (List) obj;
        presenter.view.showGroupList(deviceListResponses);
    }
}
