/*
 * Reports a camera field update to the CameraUpdatePresenter's view: success calls showSnapMessage
 * with an empty string, and an error shows the throwable's message as a toast without touching the
 * view.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

public class UpdateFieldErrorCallback extends HttpErrorSubscriber {

    public final CameraUpdatePresenter presenter;

    public UpdateFieldErrorCallback(CameraUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils2.show(MainApplication.sInstance, throwable.getMessage());
    }

    @Override
    public void onNext(Object response) {
        StateResult resultResp = (StateResult) response;
        presenter.view.showSnapMessage("");
    }
}
