package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.DeviceInfoResp;

/**
 * Shows device info only when the response code is 20000.
 */
public class DeviceInfoObserver extends HttpErrorSubscriber<DeviceInfoResp> {
    public final PushPresenter presenter;

    public DeviceInfoObserver(PushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(DeviceInfoResp response) {
        // Any other code is dropped with no call to the view.
        if (response.getCode() == 20000) {
            presenter.view.showDeviceInfo(response.getData());
        }
    }
}
