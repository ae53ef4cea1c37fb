package com.app.main.module.presenter.device;

import com.belvara.iot.bean.DevicesResponse;

import app.api.callback.HttpErrorSubscriber;
import app.device.callback.ProductCachePresenter;

/**
 * Hands the cloud's answer about a virtual device registered through a scanned code to the product list.
 */
public class VirtualDeviceObserver extends HttpErrorSubscriber {
    private final ProductCachePresenter presenter;

    public VirtualDeviceObserver(ProductCachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        presenter.view.showDevicesInfo((DevicesResponse) obj);
    }
}
