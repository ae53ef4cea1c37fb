/*
 * Passes a string map to the update presenter's view through showUpdateMap, and sends null on an
 * error body or a thrown error. Every path checks that view is not null before calling it.
 */
package app.device.callback;

import app.api.callback.HttpErrorSubscriber;

import java.util.Map;

public class MapResultCallback extends HttpErrorSubscriber {
    public final DeviceUpdatePresenter presenter;

    public MapResultCallback(DeviceUpdatePresenter deviceUpdatePresenter) {
        this.presenter = deviceUpdatePresenter;
    }

    @Override public void handleErrorBody(String errorBody) {
        if (presenter.view != null){
            presenter.view.showUpdateMap(null);
        }
    }

    @Override public void onError(Throwable e) {
        if (presenter.view != null){
            presenter.view.showUpdateMap(null);
        }
    }

    @Override public void onNext(Object obj) {
        Map<String ,String>response= (Map<String ,String>) obj;
        if (presenter.view != null){
            presenter.view.showUpdateMap(response);
        }
    }
}
