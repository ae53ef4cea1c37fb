/*
 * Shows the refreshed device list on the update presenter's view. An error body and a thrown error
 * both only hide loading, so on failure the view gets no list call.
 */
package app.device.callback;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;

public class DeviceRefreshCallback extends HttpErrorSubscriber {
    public final DeviceUpdatePresenter presenter;

    public DeviceRefreshCallback(DeviceUpdatePresenter deviceUpdatePresenter) {
        this.presenter = deviceUpdatePresenter;
    }
    @Override public void handleErrorBody(String errorBody) {
        presenter.view.hideLoading();
    }

    @Override public void onError(Throwable e) {
        e.printStackTrace();
        presenter.view.hideLoading();

    }

    @Override public void onNext(Object obj) {
        List deviceAllListResponses = (List) obj;
        presenter.view.showUpdateList(deviceAllListResponses);
    }
}
