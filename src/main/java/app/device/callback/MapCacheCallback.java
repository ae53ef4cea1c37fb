package app.device.callback;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import d.i.a.a.d.m.q.AppUtils;

import java.util.Map;

public class MapCacheCallback extends HttpErrorSubscriber {

    public final String cacheKey;

    public MapCacheCallback(RoomPresenter roomPresenter, String cacheKey) {
        this.cacheKey = cacheKey;
    }


    /**
     * Shows nothing; only passes the map response, serialized to JSON, with cacheKey to AppUtils.putCache.
     */
    @Override public void onNext(Object obj) {
        Map<String, Object> activity = (Map<String, Object>) obj;
        AppUtils.putCache(cacheKey, JsonUtils2.toJson(activity));
    }

}
