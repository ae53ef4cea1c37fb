package app.device.callback;

import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceProductResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;

import d.i.a.a.d.m.q.AppUtils;

import java.util.ArrayList;

/**
 * Compares the emitted product list, serialized to JSON, with the presenter's productJson. Only
 * when they differ does it store the new JSON under cacheKey and pass the list to
 * DevicePresenter.onResult. Identical data gives no cache write and no onResult call.
 */
public  class ProductListCacheCallback extends HttpErrorSubscriber {

    public final DevicePresenter presenter;
    public final String cacheKey;

    public ProductListCacheCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler, String cacheKey) {
        super(stateResultHandler);
        this.presenter = devicePresenter;
        this.cacheKey = cacheKey;
    }


    @Override public void onNext(Object obj) {
        ArrayList<DeviceProductResponse> productResponses =
                (ArrayList<DeviceProductResponse>) obj;
        String newData = JsonUtils2.toJson(productResponses);
        // only cache and dispatch when the data differs from the cached copy
        if (!presenter.productJson.equals(newData)) {
          AppUtils.putCache(cacheKey, newData);
            DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
            deviceArrayResponse.setDeviceProductListResponses(productResponses);
            presenter.onResult(deviceArrayResponse, "/api/v2/product");
        }
    }
}
