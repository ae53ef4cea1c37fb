/*
 * Finishes a camera rename: an error only hides the loading indicator, while success hides it and
 * calls the view's showSleepFailure with the name given at construction, not a value taken from
 * the reply.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;

public class CameraNameCallback extends HttpErrorSubscriber {

    public final String name;
    public final CameraSettingsPresenterHolder presenter;

    public CameraNameCallback(CameraSettingsPresenterHolder presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object response) {
        StateResult resultResp = (StateResult) response;
        presenter.view.hideLoading();
        presenter.view.showSleepFailure(name);
    }
}
