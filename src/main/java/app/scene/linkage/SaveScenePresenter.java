/*
 * Saves an edited scene. It shows loading, builds a JSON body from the scene fields and sends an
 * update request for the scene id. The request runs on the IO scheduler and calls back on the main
 * thread. Success goes to showSceneState. Failure is read for known server codes that pick a
 * toast. Both paths then hide loading.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.BaseResp;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.scene.listener.SceneChangeListener;
import app.ui.base.ViewRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveScenePresenter extends ViewRef<SceneChangeListener> {


    public void saveScene(String sceneId, String sceneName, String icon, ArrayList<AddOneKeySceneBean> sceneTaskList, int oneKeyType, ArrayList<Map> scenesTaskList) {
        // Every exit of the subscriber below calls hideLoading to end this.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // sceneId is sent both in the body and as the request's path argument.
        map.put("sceneId", sceneId);
        map.put("sceneName", sceneName);
        map.put("icon", icon);
        // Falls back to the raw task maps when no typed task list is given
        if (sceneTaskList == null) {
            // Example: with sceneTaskList null and a list of maps in scenesTaskList, the maps are
            // sent as they are. If both are null, the key holds null.
            map.put("sceneTaskList", scenesTaskList);
        } else {
            map.put("sceneTaskList", sceneTaskList);
        }
        // oneKeyType is boxed into the map unchanged.
        map.put("oneKeyType", oneKeyType);
        String json = JsonUtils2.toJson(map);

        // The body is declared as UTF-8 JSON, matching the string that JsonUtils2 built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClient apiClient = new ApiClient("https://webapi.smarthome.example", true);
        apiClient.getService().updateScene(sceneId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onError(Throwable error) {
                        try {
                            // Only an HttpException carries a readable error body. Any other error
                            // fails this cast and reaches the catch.
                            ResponseBody responseBody = ((HttpException) error).response().errorBody();
                            BaseResp baseResp = JsonUtils2.fromJson(responseBody.string(), BaseResp.class);
                            // 6400038 shows scene_name_already_exists and 6400017 shows
                            // delay_setting_error. Any other code shows no toast.
                            if (baseResp.getCode() == 6400038) {
                                ToastUtils2.showToast(MainApplication.sInstance,
                                        MainApplication.sInstance.getString(R.string.scene_name_already_exists));
                            }
                            if (baseResp.getCode() == 6400017) {
                                ToastUtils2.showToast(MainApplication.sInstance,
                                        MainApplication.sInstance.getString(R.string.delay_setting_error));
                            }

                        } catch (Exception e) {
                            // Failures in the cast, the body read or parsing are printed and
                            // swallowed.
                            e.printStackTrace();
                        }
                        // After the try so loading always ends on error.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Object response) {
                        // The reply must be a StateResult. It is shown before loading is hidden.
                        StateResult stateResult = (StateResult) response;
                        view.showSceneState(stateResult);
                        view.hideLoading();
                    }
                });
    }
}
