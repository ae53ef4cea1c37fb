/*
 * Loads the user's one-key scenes. It can show a list cached per account uid at once, then fetches
 * from the server and caches and shows the result. The fetch runs on the IO scheduler and calls
 * back on the main thread. The two public fields carry the cache key and cached text from the call
 * to its later response.
 */
package app.scene.linkage;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import app.common.log.Logger2;
import app.scene.listener.SceneOneKeyListener;
import app.ui.base.ViewRef;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OneKeyScenePresenter extends ViewRef<SceneOneKeyListener> {

    /**
     * Stays null until a logged-in load sets it, and afterwards it keeps the last key.
     */
    public String cacheKey;
    public String cachedScenes;

    /**
     * When cacheFirst is true, a non-empty cache is rendered before the network reply arrives.
     */
    public void loadOneKeyScenes(boolean cacheFirst) {
        if (MainApplication.sInstance.getLoginInfo() != null && MainApplication.sInstance.getAccountInfo() != null) {
            cacheKey = Logger2.startBuilder("https://webapi.smarthome.example/scene/").append(MainApplication.sInstance.getAccountInfo().getUid()).toString();
            // The cache is read whenever the user is logged in, even with cacheFirst false, so
            // onNext can compare against it.
            cachedScenes = d.i.a.a.d.m.q.AppUtils.getCache(cacheKey);
            if (cacheFirst && !TextUtils.isEmpty(cachedScenes)) {
                ArrayList<SceneOneKeyResponse> sceneOneKeyResponses = JsonUtils2.fromJson(cachedScenes, new TypeToken<ArrayList<SceneOneKeyResponse>>() {
                });
                SceneArrayResponse sceneArrayResponse = new SceneArrayResponse();
                sceneArrayResponse.setSceneOneKeyResponse(sceneOneKeyResponses);
                view.showSceneArray(sceneArrayResponse);
            }
        }
        ApiClient apiClient = new ApiClient("https://webapi.smarthome.example", MainApplication.sInstance.getLoginInfo() != null);
        apiClient.getService().getOneKeyScenes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast to the list type that the cache stores.
                        ArrayList<SceneOneKeyResponse> response = (ArrayList<SceneOneKeyResponse>) o;
                        String json = JsonUtils2.toJson(response);
                        // Skip the update only when the cached list was already shown and is unchanged
                        if (!(json.equals(cachedScenes) && cacheFirst)) {
                            // Skips the write only while no logged-in load has ever set a key.
                            if (cacheKey != null)
                                d.i.a.a.d.m.q.AppUtils.putCache(cacheKey, json);
                            SceneArrayResponse sceneArrayResponse = new SceneArrayResponse();
                            sceneArrayResponse.setSceneOneKeyResponse(response);
                            // The cache is written before the view is updated.
                            view.showSceneArray(sceneArrayResponse);
                        }
                    }
                });
    }


}
