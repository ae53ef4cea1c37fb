/*
 * Presenter for a DeviceResultListener view that also holds the last-seen JSON and the cache key
 * read by ProductListObserver.
 */
package app.device.callback;

import app.device.listener.DeviceResultListener;

import app.ui.base.ViewRef;

public class ProductCachePresenter extends ViewRef<DeviceResultListener> {

    public String lastHash;
    public String cacheKey;
}
