/*
 * Hands each DevicesResponse to the product view's showDevicesInfo without an attachment check;
 * failures go to the base subscriber's handling.
 */
package app.device.callback;

import com.belvara.iot.bean.DevicesResponse;

import app.api.callback.HttpErrorSubscriber;

public class DevicesRefreshObserver extends HttpErrorSubscriber {
    private final ProductCachePresenter presenter;

    public DevicesRefreshObserver(ProductCachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        DevicesResponse devicesResponse = (DevicesResponse) obj;
        presenter.view.showDevicesInfo(devicesResponse);
    }
}
