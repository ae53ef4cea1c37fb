package app.device.callback;

import com.belvara.iot.bean.DeviceArrayResponse;

import app.api.callback.HttpErrorSubscriber;

import app.common.cache.EventBus2;

import app.common.json.JsonUtils2;

import java.util.ArrayList;

/**
 * Wraps the product list in a DeviceArrayResponse and serializes it. Only when that JSON differs
 * from the presenter's lastHash does it cache the JSON under cacheKey and show the groups.
 */
public class ProductListObserver extends HttpErrorSubscriber {

    private final ProductCachePresenter presenter;

    public ProductListObserver(ProductCachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ArrayList list = (ArrayList) obj;
        DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
        deviceArrayResponse.setDeviceProductListResponses(list);
        String json = JsonUtils2.toJson(deviceArrayResponse);
        // A null lastHash never equals, so the first result is always treated as new; this
        // observer does not update lastHash itself.
        if (!json.equals(presenter.lastHash)) {
            String cacheKey = presenter.cacheKey;
            // Without a cache key the view still updates, and only the caching step is skipped.
            if (cacheKey != null) {
                EventBus2.putCache(cacheKey, json);
            }
            presenter.view.showDeviceGroups(deviceArrayResponse);
        }
    }
}
