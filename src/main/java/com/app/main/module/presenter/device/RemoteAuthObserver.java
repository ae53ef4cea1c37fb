package com.app.main.module.presenter.device;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.device.callback.ProductCachePresenter;

/**
 * Hands the cloud's answer about a remote authorisation requested through a scanned code to the product list.
 */
public class RemoteAuthObserver extends HttpErrorSubscriber {
    private final ProductCachePresenter presenter;

    public RemoteAuthObserver(ProductCachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        presenter.view.showFailure((ErrorResponse) obj);
    }
}
