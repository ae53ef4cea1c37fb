package com.app.main.module.presenter.device;

import com.belvara.iot.bean.ScanCodeDeviceResponse;

import app.api.callback.HttpErrorSubscriber;
import app.device.callback.ProductCachePresenter;

/**
 * Hands the cloud's answer about a device bound through a scanned code to the product list.
 */
public class BindDeviceObserver extends HttpErrorSubscriber {
    private final ProductCachePresenter presenter;

    public BindDeviceObserver(ProductCachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        presenter.view.showScanned((ScanCodeDeviceResponse) obj);
    }
}
