/*
 * Takes the alert-settings reply of a subscribed request and passes only its data part to the view
 * of the SettingsPresenter given at construction; SettingsPresenter itself handles submitting
 * settings.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.AlertSettingsResp;

public class AlertSettingsObserver extends HttpErrorSubscriber<AlertSettingsResp> {

    public final SettingsPresenter presenter;

    public AlertSettingsObserver(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AlertSettingsResp alertSettingsResp) {
        presenter.view.showAlertSettings(alertSettingsResp.getData());
    }
}
