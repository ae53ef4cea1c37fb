/*
 * Shows device details only when the reply code is 20000; other codes are dropped without touching
 * the view, and errors are left to HttpErrorSubscriber.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.DeviceInfoResp;

public class DeviceInfoCallback extends HttpErrorSubscriber {

    public final CameraFieldPresenter presenter;

    public DeviceInfoCallback(CameraFieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        DeviceInfoResp resultResp = (DeviceInfoResp) response;
        if (resultResp.getCode() == 20000) {
            presenter.view.showDeviceDetail(resultResp.getData());
        }
    }
}
