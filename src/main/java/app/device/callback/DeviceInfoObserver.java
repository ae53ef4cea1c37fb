/*
 * Shows the payload of a device-info response on the update view only when the response code is
 * 20000; any other code leaves the view untouched.
 */
package app.device.callback;

import com.belvara.iot.bean.camera.DeviceInfoResp;

import app.api.callback.HttpErrorSubscriber;

public class DeviceInfoObserver extends HttpErrorSubscriber {

    private final DeviceUpdatePresenter presenter;

    public DeviceInfoObserver(DeviceUpdatePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        DeviceInfoResp deviceInfoResp = (DeviceInfoResp) obj;
        if (deviceInfoResp.getCode() == 20000) {
            presenter.view.showDeviceInfoUpdate(deviceInfoResp.getData());
        }
    }
}
