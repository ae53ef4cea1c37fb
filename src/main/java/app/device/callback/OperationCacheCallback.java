package app.device.callback;

import com.belvara.iot.bean.DeviceOperationResponse;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import d.i.a.a.d.m.q.AppUtils;

public class OperationCacheCallback extends HttpErrorSubscriber {
    public final String cacheKey;

    public OperationCacheCallback(RoomPresenter roomPresenter, String cacheKey2) {
        this.cacheKey = cacheKey2;
    }


    /**
     * Only serializes the operation response and passes it with cacheKey to AppUtils.putCache; nothing reaches
     * a view.
     */
    @Override public void onNext(Object obj) {
        DeviceOperationResponse operationResponse =
                (DeviceOperationResponse) obj;
        AppUtils.putCache(cacheKey,
                JsonUtils2.toJson(operationResponse));
    }
}
