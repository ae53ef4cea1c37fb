/*
 * Receives a map result and serializes it to JSON. When that text differs from the JSON snapshot
 * given at construction, it passes the new JSON to the manager's protocol listener and stores it
 * under the cache key.
 */
package app.device.callback;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;

import java.util.Map;

public class CacheUpdateObserver extends HttpErrorSubscriber {
    /**
     * The snapshot that each result is compared against with equals, so it must not be null or
     * onNext throws.
     */
    private final String cachedJson;
    private final DevicePresenter manager;
    private final String cacheKey;

    public CacheUpdateObserver(DevicePresenter manager, StateResultHandler handler, String cachedJson, String cacheKey) {
        super(handler);
        this.manager = manager;
        this.cachedJson = cachedJson;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onNext(Object obj) {
        Map map = (Map) obj;
        String json = JsonUtils2.toJson(map);
        // Only refresh the view and the cache when the data changed
        if (!this.cachedJson.equals(json)) {
            // The listener gets the fresh JSON before it is written to the cache.
            this.manager.protocolListener.onOperationFailed(json);
            EventBus2.putCache(this.cacheKey, JsonUtils2.toJson(map));
        }
    }
}
