/*
 * Loads the user's linkage rules and deletes single rules. Loading first shows a list cached per
 * account uid when one exists. It then asks the server, and shows and caches the server list only
 * when its JSON differs from the cached text. Both requests run on the IO scheduler and deliver
 * callbacks on the Android main thread, so view calls happen on the UI thread. The two public
 * fields carry cache state between a load call and its later response.
 */
package app.scene.linkage;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneLinkageResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;
import app.scene.listener.SceneLinkageListener;
import app.ui.base.ViewRef;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkageScenePresenter extends ViewRef<SceneLinkageListener>  {

    /**
     * The per-account cache key. It is set only when a load runs while logged in, and it keeps its
     * last value otherwise.
     */
    public String cacheKey;
    /**
     * The cached JSON read by the last logged-in load. onNext compares the server list against it
     * when the response arrives.
     */
    public String cacheScene;

    public void loadLinkageScenes(int pageNo, int pageSize) {

        // Show the cached list first, then refresh it from the server
        final boolean loggedIn = MainApplication.sInstance.getLoginInfo() != null && MainApplication.sInstance.getAccountInfo() != null;
        if (loggedIn) {
            cacheKey = Logger2.startBuilder("https://webapi.smarthome.example/rule/iftttRule_v2/").append(MainApplication.sInstance.getAccountInfo().getUid()).toString();
            cacheScene = d.i.a.a.d.m.q.AppUtils.getCache(cacheKey);
            if (!TextUtils.isEmpty(cacheScene)) {
                // The cached text is parsed back into the same list type that onNext serializes,
                // so a cached render matches a server render.
                ArrayList<SceneLinkageResponse> sceneLinkageResponses = JsonUtils2.fromJson(cacheScene, new TypeToken<ArrayList<SceneLinkageResponse>>() {
                });
                SceneArrayResponse sceneArrayResponse = new SceneArrayResponse();
                sceneArrayResponse.setSceneLinkageResponse(sceneLinkageResponses);
                view.showScenes(sceneArrayResponse);
            }

        }
        // Captured at call time so a response only writes to the cache when this call was made
        // while logged in.
        final String loadKey = loggedIn ? cacheKey : null;
        // Unlike deleteLinkageScene, which always passes true, this flag follows whether login
        // info is present.
        ApiClient apiClient = new ApiClient("https://webapi.smarthome.example", MainApplication.sInstance.getLoginInfo() != null);
        apiClient.getService().getLinkageRules(pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ArrayList<SceneLinkageResponse> response = (ArrayList<SceneLinkageResponse>) o;
                        String json = JsonUtils2.toJson(response);
                        // When the server list serializes to exactly the cached text, the cached
                        // list already on screen stands and the cache is not rewritten. Any
                        // difference re-renders and then caches the new JSON.
                        if (!json.equals(cacheScene)) {
                            SceneArrayResponse sceneArrayResponse = new SceneArrayResponse();
                            sceneArrayResponse.setSceneLinkageResponse(response);
                            view.showScenes(sceneArrayResponse);
                            if (loadKey != null) {
                                d.i.a.a.d.m.q.AppUtils.putCache(loadKey, json);
                            }
                        }
                    }
                });
    }


    public void deleteLinkageScene(String sceneId) {

        // The scene id goes to the delete request. Both failure callbacks below toast
        // deletion_failed and hide loading, whichever route the base class takes.
        ApiClient apiClient = new ApiClient("https://webapi.smarthome.example", true);
        apiClient.getService().deleteLinkageRule(sceneId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void handleErrorBody(String errorBody) {
                        ToastUtils2.showToast(MainApplication.sInstance,
                                MainApplication.sInstance.getString(R.string.deletion_failed));
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtils2.showToast(MainApplication.sInstance,
                                MainApplication.sInstance.getString(R.string.deletion_failed));
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply must be a DeleteLinkageSceneResponse. Success only forwards it
                        // to showDeleteResult.
                        DeleteLinkageSceneResponse response = (DeleteLinkageSceneResponse) o;
                        view.showDeleteResult(response);
                    }
                });
    }
}
