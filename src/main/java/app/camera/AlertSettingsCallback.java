/*
 * Shows the alert settings: on success it hides the loading indicator and passes the reply's data
 * to the CameraFieldPresenter's view, and errors are left to HttpErrorSubscriber.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.AlertSettingsResp;

public class AlertSettingsCallback extends HttpErrorSubscriber {

    public final CameraFieldPresenter presenter;

    public AlertSettingsCallback(CameraFieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        AlertSettingsResp alertSettingsResp = (AlertSettingsResp) response;
        presenter.view.hideLoading();
        presenter.view.showAlertConfig(alertSettingsResp.getData());
    }
}
