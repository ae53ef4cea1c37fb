/*
 * Loads a product's group list and reports group deletion, pushing results to the attached
 * BluetoothGroupListener view. Loading first shows any cached JSON stored under "/group/" plus the
 * product key. It then fetches fresh data, and it caches and shows that data only when its JSON
 * differs from the cached text. Deletion calls the API on an IO thread and delivers the outcome on
 * the Android main thread.
 */
package app.device.callback;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.device.listener.BluetoothGroupListener;
import app.ui.base.ViewRef;
import app.ui.helper.DeviceUrlUtils;

import d.i.a.a.d.m.q.AppUtils;

import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设备控制
 */
public class BluetoothGroupPresenter extends ViewRef<BluetoothGroupListener> {

    /**
     * 加载分组数据
     * @param productKey productKey
     */
    public void loadGroups(String productKey) {
        final String key = "/group/" + productKey;
        final String cached = AppUtils.getCache(key);
        // An empty cache skips the instant display, and a list that parses to null is also not
        // shown.
        if (!TextUtils.isEmpty(cached)) {
            List<BluetoothGroupBean> groups = JsonUtils2.fromJson(cached,
                    new TypeToken<List<BluetoothGroupBean>>() {
                    });
            if (groups != null) {
                view.showGroups(groups);
            }
        }
        DeviceUrlUtils.fetchWebData(productKey, new HttpErrorSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed fetch tells the view with null, even if cached groups were already
                // shown above.
                view.showGroups(null);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object data) {
                List<BluetoothGroupBean> groups = (List<BluetoothGroupBean>) data;
                final String json = JsonUtils2.toJson(groups);
                // Comparing the serialized JSON avoids a second, identical redraw when the server
                // list matches the cache.
                if (!cached.equals(json)) {
                    AppUtils.putCache(key, json);
                    view.showGroups(groups);
                }
            }
        });
    }


    public void reportGroupState(String Dt, final int state) {
        HttpErrorSubscriber subscriber = new HttpErrorSubscriber() {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // -1 marks failure. On success the caller's state is passed back instead.
                view.showGroupError(-1);
            }

            @Override
            public void onNext(Object object) {
                Map<String, Object> map = (Map<String, Object>) object;
                view.showGroupError(state);
            }
        };

        ApiClient apiClient = new ApiClient("https://webapi-openapi.platform.example", true);

        apiClient.getService().deleteGroup(Dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
