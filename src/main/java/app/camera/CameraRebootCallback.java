/*
 * Handles the reply to a camera reboot: an error only hides the loading indicator, and success
 * hides it and then shows the empty state.
 */
package app.camera;

import com.google.gson.Gson;
import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;

public class CameraRebootCallback extends HttpErrorSubscriber {

    public final CameraPresenterHolder presenter;

    public CameraRebootCallback(CameraPresenterHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // Replaces the parent's error handling completely, since super is not called; no message
        // reaches the user.
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object response) {
        StateResult resultResp = (StateResult) response;
        Gson gson = new Gson();
        String json = gson.toJson(resultResp);
        presenter.view.hideLoading();
        presenter.view.showEmpty();
    }
}
