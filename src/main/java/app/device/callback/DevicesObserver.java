/*
 * Passes each DevicesResponse straight to the list view's showDevices with no attachment check;
 * errors are left to the base subscriber.
 */
package app.device.callback;

import com.belvara.iot.bean.DevicesResponse;

import app.api.callback.HttpErrorSubscriber;

public class DevicesObserver extends HttpErrorSubscriber {

    private final DeviceListPresenter presenter;

    public DevicesObserver(DeviceListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        DevicesResponse devicesResponse = (DevicesResponse) obj;
        presenter.view.showDevices(devicesResponse);
    }
}
