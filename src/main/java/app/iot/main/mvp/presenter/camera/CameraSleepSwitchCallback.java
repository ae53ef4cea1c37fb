package app.iot.main.mvp.presenter.camera;

import app.api.callback.HttpErrorSubscriber;
import app.camera.CameraSettingsPresenterHolder;

/**
 * Answer to turning the lens sleep on or off: once the cloud took it, the view records the new switch value.
 */
public class CameraSleepSwitchCallback extends HttpErrorSubscriber {

    public final CameraSettingsPresenterHolder presenter;
    public final String switchValue;

    public CameraSleepSwitchCallback(CameraSettingsPresenterHolder presenter, String switchValue) {
        this.presenter = presenter;
        this.switchValue = switchValue;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onNext(Object response) {
        presenter.view.hideLoading();
        presenter.view.showSleepFailure(switchValue);
    }
}
