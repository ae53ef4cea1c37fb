/*
 * Most methods show a loading message on one view, send a request through ApiClient on the io
 * scheduler with callbacks on the Android main thread, and pass the outcome to onResult with a
 * route string that onFailure's switch maps to a view callback. loadScenes, loadLinkageRules and
 * loadNewPlay first show cached JSON, then fetch. They deliver and cache the response only when
 * its serialized text differs from the cache. The create and update methods turn digit strings in
 * the serialized body into ints before sending, and their error handlers choose toasts by the
 * error body's code.
 */
package app.scene.linkage;

import android.app.Activity;

import com.gcssloop.encrypt.base.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AddLinkageSceneBean;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.BaseResp;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.NewPlayBean;
import com.belvara.iot.bean.NewPlayResponse;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads, creates, edits and deletes scenes and hands the results to the views.
 */
public class ScenePresenter extends StateResultHandler implements SceneView {

    /**
     * Toast context for onFailure; every constructor sets it.
     */
    public Activity activity;

    /**
     * Each constructor sets exactly one of the view fields below and leaves the others null, so a
     * method or route case that uses another field throws NullPointerException. Build the
     * presenter with the view type whose methods you call. The field names do not follow their
     * types: this one, used by loadScenes and the "/scene" case, holds a OneKeyDeletedView.
     */
    public OneKeyDeletedView
            sceneListView;//场景列表


    public SceneDeleteView
            createOneKeyView;//实现添加一键情景回调

    public OneKeyListView
            deleteOneKeyView;//删除一键情景

    public SceneSavedView
            sceneUseDeleteView;//刪除情景使用情况

    public OneKeyStateView
            oneKeyEditView;//一键情景编辑

    //智能联动
    public SceneListView
            linkageListView;//获取智能联动列表

    public SceneCreatedView
            addLinkageView;//智能联动添加回调

    public LinkageStateView
            linkageEditView;//情景联动、开启、、编辑、关闭

    public DeleteLinkageView
            deleteLinkageView;//删除联动情景

    public SceneStateView
            linkageUseView;//使用联动情景查询回调

    public NewPlayView
            newPlayView;//获取新功能

    /**
     * The constructors differ only in the view type, which Java overloading picks at compile time.
     * Each also passes the view to StateResultHandler.
     */
    public ScenePresenter(Activity mContext, OneKeyDeletedView view) {
        super(mContext, view);
        this.activity = mContext;
        this.sceneListView = view;
    }

    public ScenePresenter(Activity mContext, SceneDeleteView view) {
        super(mContext, view);
        this.activity = mContext;
        this.createOneKeyView = view;
    }

    public ScenePresenter(Activity mContext, OneKeyListView view) {
        super(mContext, view);
        this.activity = mContext;
        this.deleteOneKeyView = view;
    }

    public ScenePresenter(Activity activity, OneKeyStateView view) {
        super(activity, view);
        this.activity = activity;
        this.oneKeyEditView = view;
    }

    public ScenePresenter(Activity activity, SceneSavedView view) {
        super(activity, view);
        this.activity = activity;
        this.sceneUseDeleteView = view;
    }

    public ScenePresenter(Activity activity, SceneListView view) {
        super(activity, view);
        this.activity = activity;
        this.linkageListView = view;
    }

    public ScenePresenter(Activity activity, SceneCreatedView view) {
        super(activity, view);
        this.activity = activity;
        this.addLinkageView = view;
    }

    public ScenePresenter(Activity activity, LinkageStateView view) {
        super(activity, view);
        this.activity = activity;
        this.linkageEditView = view;
    }

    public ScenePresenter(Activity activity, DeleteLinkageView view) {
        super(activity, view);
        this.activity = activity;
        this.deleteLinkageView = view;
    }


    public ScenePresenter(Activity activity, SceneStateView view) {
        super(activity, view);
        this.activity = activity;
        this.linkageUseView = view;
    }

    public ScenePresenter(Activity activity, NewPlayView view) {
        super(activity, view);
        this.activity = activity;
        this.newPlayView = view;
    }

    /**
     * 获取场景列表
     */
    public void loadScenes(boolean isShow) {
        if (isShow) {
            sceneListView.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        }

        // The cache key is the scene list endpoint followed by the account uid, so each account
        // keeps its own cached list.
        String sceneArrayKey = app.common.log.Logger2.startBuilder("https://webapi.iot-vendor.example/scene/")
                .append(MainApplication.sInstance.getAccountInfo().getUid())
                .toString();
        final String sceneArrayCacheData = EventBus2.readCache(sceneArrayKey);
        // A cached list is delivered at once and the loading hidden, so the view shows the stored
        // data while the request is still running.
        if (!TextUtils.isEmpty(sceneArrayCacheData)) {
            ArrayList<SceneOneKeyResponse> oneKeyResponses = JsonUtils2.fromJson(sceneArrayCacheData, new TypeToken<ArrayList<SceneOneKeyResponse>>() {
            });
            SceneArrayResponse arrayResponse = new SceneArrayResponse();
            arrayResponse.setSceneOneKeyResponse(oneKeyResponses);
            onResult(arrayResponse, "/scene");
            sceneListView.hideLoading();
        }

        // The request runs whether or not a cache was found.
        new ApiClient("https://webapi.iot-vendor.example", true)
                .getService()
                .getOneKeyScenes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        ArrayList<SceneOneKeyResponse> oneKeyResponses = (ArrayList<SceneOneKeyResponse>) o;
                        String newData = JsonUtils2.toJson(oneKeyResponses);
                        // The cache holds text written by this same toJson call, so an unchanged
                        // list gives equal text and nothing is written or delivered again. When no
                        // cache exists, the comparison is false and the list is both cached and
                        // shown.
                        if (!newData.equals(sceneArrayCacheData)) {
                            EventBus2.writeCache(sceneArrayKey, newData);
                            SceneArrayResponse arrayResponse = new SceneArrayResponse();
                            arrayResponse.setSceneOneKeyResponse(oneKeyResponses);
                            onResult(arrayResponse, "/scene");
                        }
                    }
                });
    }

    /**
     * 创建一键情景
     */
    public void createOneKeyScene(int onekeyType, String iconUrl, String name, ArrayList<AddOneKeySceneBean> addOneKeySceneBeans, Map<String, String> createOneKeySceneCondition, String templateId) {
        createOneKeyView.showLoading(MainApplication.sInstance.getString(R.string.creating_scene));
        // The body is a plain map that JsonUtils2 serializes. The task beans are then
        // post-processed as JSON below.
        Map<String, Object> body = new HashMap<>();
        body.put("sceneName", name);
        body.put("templateId", templateId);//云端模板情景ID
        body.put("sceneTaskList", addOneKeySceneBeans);
        body.put("pid", "YOUR_PRODUCT_ID");
        body.put("icon", iconUrl);
        // 0 means the oneKeyType field is left out of the body entirely.
        if (onekeyType != 0) {
            body.put("oneKeyType", onekeyType);
        }
        // Condition entries are put after the fixed keys, so a condition key such as sceneName
        // replaces the value set above.
        if (createOneKeySceneCondition != null) {
            for (String key : createOneKeySceneCondition.keySet()) {
                body.put(key, createOneKeySceneCondition.get(key));
                String value = createOneKeySceneCondition.get(key);
            }
        }
        String jsonString = JsonUtils2.toJson(body);
        // If any step throws, jsonString keeps the first serialization and that text is sent
        // unconverted. This happens, for example, when a task has no cmdArgs, or when parseInt
        // gets a digit string beyond the int range.
        try {
            JSONObject json = new JSONObject(jsonString);
            json.toString();
            /* jsonObject的数组序列化不能变,但数值类型是字符串，需要修改类型*/

            JSONArray sceneTaskList = json.getJSONArray("sceneTaskList");
            JSONArray sceneTaskListNew = new JSONArray();

            // Each task's cmdArgs is rebuilt. A value whose text is all digits becomes an int, so
            // "25" becomes 25, while "on" or "1.5" stays a string. Tasks are re-added in their
            // original order.
            for (int j = 0; j < sceneTaskList.length(); j++) {
                JSONObject cmdArgs = sceneTaskList.getJSONObject(j);

                JSONObject babys = cmdArgs.getJSONObject("cmdArgs");
                JSONObject babysNew = new JSONObject();
                Iterator ite = babys.keys();
                while (ite.hasNext()) {
                    Object key = ite.next();
                    String value = "" + babys.get(key.toString());
                    if (value.matches("^[0-9]*$")) {
                        babysNew.put(key.toString(), Integer.parseInt(value));
                    } else {
                        babysNew.put(key.toString(), value);
                    }
                }
                cmdArgs.put("cmdArgs", babysNew);
                sceneTaskListNew.put(cmdArgs);
            }
            json.put("sceneTaskList", sceneTaskListNew);
            jsonString = json.toString();
        } catch (Exception e){
            e.printStackTrace();
        }

        // The final text, converted or not, is sent as a UTF-8 JSON body.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, jsonString);

        new ApiClient("https://webapi.iot-vendor.example", true)
                .getService()
                .createScene(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this, 400) {
                    // Parses an error body as ErrorResponse and routes it under "/scene/add", the
                    // same route as a success. onFailure then checks its code for the toasts.
                    @Override
                    public void handleErrorBody(String errorBody) {
                        ErrorResponse errorResponse = JsonUtils2.fromJson(errorBody, ErrorResponse.class);
                        onResult(errorResponse, "/scene/add");
                    }

                    // The body is read once with string(). Code 6400034 or 6400038 shows the
                    // name-exists toast and 6400017 the delay-setting toast. The loading is hidden
                    // after the check in every case, including parse failures and non-HTTP errors.
                    @Override
                    public void onError(Throwable e) {
                        // only HTTP errors carry a body to read
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            Response response = httpException.response();
                            ResponseBody errorBody = response.errorBody();
                            try {
                                BaseResp baseResp = JsonUtils2.fromJson(errorBody.string(), BaseResp.class);
                                if (baseResp.getCode() == 6400034 || baseResp.getCode() == 6400038) {
                                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.creation_failed_scene_name_already_exists));
                                }
                                if (baseResp.getCode() == 6400017) {
                                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.delay_setting_error));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        createOneKeyView.hideLoading();
                    }

                    // onFailure passes this to createOneKeyView unless its code is 6400034 or
                    // 6400016.
                    @Override
                    public void onNext(Object o) {
                        StateResult stateResult = (StateResult) o;
                        onResult(stateResult, "/scene/add");
                    }
                });
    }


    /**
     * 修改一键情景
     */
    public void updateOneKeyScene(String sceneId, String name, String iconUrl, ArrayList<AddOneKeySceneBean> addOneKeySceneBeans, int oneKeyType, ArrayList<Map> triggerParams, Map<String, String> createOneKeySceneCondition) {
        oneKeyEditView.showLoading(MainApplication.sInstance.getString(R.string.modifying_scene_information));

        // Unlike creation, the body carries sceneId and sends no templateId, pid or
        // icon-independent type check.
        Map<String, Object> body = new HashMap<>();
        body.put("sceneId", sceneId);
        body.put("sceneName", name);
        body.put("icon", iconUrl);
        body.put("sceneTaskList", addOneKeySceneBeans);

        if (createOneKeySceneCondition != null) {
            for (String key : createOneKeySceneCondition.keySet()) {
                body.put(key, createOneKeySceneCondition.get(key));
                String value = createOneKeySceneCondition.get(key);
            }
        }
        // oneKeyType is put after the condition entries and even when it is 0, so the argument
        // value always wins here, unlike in createOneKeyScene.
        body.put("oneKeyType", oneKeyType);
        String jsonString = JsonUtils2.toJson(body);
        // Same cmdArgs digit-to-int rewrite as createOneKeyScene, with the same fallback to the
        // unconverted text on any exception.
        try {
            JSONObject json = new JSONObject(jsonString);
            json.toString();
            /* jsonObject的数组序列化不能变,但数值类型是字符串，需要修改类型*/
            JSONArray sceneTaskList = json.getJSONArray("sceneTaskList");
            JSONArray sceneTaskListNew = new JSONArray();

            for (int j = 0; j < sceneTaskList.length(); j++) {
                JSONObject cmdArgs = sceneTaskList.getJSONObject(j);
                JSONObject babys = cmdArgs.getJSONObject("cmdArgs");
                JSONObject babysNew = new JSONObject();
                Iterator ite = babys.keys();
                while (ite.hasNext()) {
                    Object key = ite.next();
                    String value = "" + babys.get(key.toString());
                    if (value.matches("^[0-9]*$")) {
                        babysNew.put(key.toString(), Integer.parseInt(value));
                    } else {
                        babysNew.put(key.toString(), value);
                    }
                }
                cmdArgs.put("cmdArgs", babysNew);
                sceneTaskListNew.put(cmdArgs);
            }
            json.put("sceneTaskList", sceneTaskListNew);
            jsonString = json.toString();
        } catch (Exception e){
            e.printStackTrace();
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, jsonString);

        new ApiClient("https://webapi.iot-vendor.example", true)
                .getService()
                .updateScene(sceneId, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    // Only 6400038 gives a name toast here; 6400034 shows nothing. The loading is
                    // hidden last, whatever the error.
                    @Override
                    public void onError(Throwable e) {
                        // only HTTP errors carry a body to read
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            Response response = httpException.response();
                            ResponseBody errorBody = response.errorBody();
                            try {
                                BaseResp baseResp = JsonUtils2.fromJson(errorBody.string(), BaseResp.class);
                                if (baseResp.getCode() == 6400038) {
                                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.scene_name_already_exists));
                                }
                                if (baseResp.getCode() == 6400017) {
                                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.delay_setting_error));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        oneKeyEditView.hideLoading();
                    }

                    // The "/scene/{sceneId}" case in onFailure hands this straight to
                    // oneKeyEditView.
                    @Override
                    public void onNext(Object o) {
                        StateResult stateResult = (StateResult) o;
                        onResult(stateResult, "/scene/{sceneId}");
                    }
                });
    }


    /**
     * 修改智能联动情景
     *
     * @param title 加载提示，为空时使用默认提示
     */
    public void updateLinkageScene(String title, String ruleRule, boolean enableRule, AddLinkageSceneBean addLinkageSceneBean) {
        if (TextUtils.isEmpty(title)) {
            linkageEditView.showLoading(MainApplication.sInstance.getString(R.string.modifying_scene_information));
        } else {
            linkageEditView.showLoading(title);
        }

        // The whole bean is serialized, and only conditionList entries are rewritten before
        // sending.
        String jsonString = JsonUtils2.toJson(addLinkageSceneBean);
        try {
            JSONObject json = new JSONObject(jsonString);
            json.toString();
             /* jsonObject的数组序列化不能变,但数值类型是字符串，需要修改类型*/
            JSONArray conditionList = json.getJSONArray("conditionList");
            JSONArray conditionListNew = new JSONArray();

            for (int i = 0; i < conditionList.length(); i++) {
                JSONObject conditions = conditionList.getJSONObject(i);
                JSONArray cmdArgs = conditions.getJSONArray("triggerParams");
                JSONArray cmdArgsNew = new JSONArray();
                for (int j = 0; j < cmdArgs.length(); j++) {
                    JSONObject babys = cmdArgs.getJSONObject(j);
                    // Only each trigger param's "right" is converted, for example "30" becomes 30.
                    // getString also returns a number's text. A missing "conditionList",
                    // "triggerParams" or "right" throws and sends the body unconverted.
                    String value = babys.getString("right");
                    // The pattern needs at least one digit, so an empty "right" is left as it is.
                    if (value.matches("^[0-9]+$")) {
                        babys.put("right", Integer.parseInt(value));
                    }
                    cmdArgsNew.put(babys);
                }
                conditions.put("triggerParams", cmdArgsNew);
                conditionListNew.put(conditions);
            }
            json.put("conditionList", conditionListNew);
            jsonString = json.toString();
        } catch (Exception e){
            e.printStackTrace();
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, jsonString);

        // ruleRule and enableRule are passed to the service call together with the converted body.
        new ApiClient("https://webapi.iot-vendor.example", true)
                .getService()
                .setLinkageRuleEnabled(ruleRule, enableRule, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onError(Throwable e) {
                        // The loading is hidden before the body is read. Code 6400038 maps to the
                        // edit name-exists toast and 400014 to the request-aborted toast; other
                        // codes and non-HTTP errors show nothing.
                        linkageEditView.hideLoading();
                        // only HTTP errors carry a body to read
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            Response response = httpException.response();
                            ResponseBody errorBody = response.errorBody();
                            try {
                                BaseResp baseResp = JsonUtils2.fromJson(errorBody.string(), BaseResp.class);
                                if (baseResp.getCode() == 6400038) {
                                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.edit_failed_scene_name_already_exists));
                                }
                                if (baseResp.getCode() == 400014) {
                                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.request_was_aborted));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        StateResult stateResult = (StateResult) o;
                        onResult(stateResult, "/rule/iftttRule_v2?ruleId={ruleId}&enable={enable}");
                    }
                });
    }

    /**
     * 获取联动情景列表
     *
     * @param isShow //true 显示 false隐藏
     * @param page
     * @param size
     */
    public void loadLinkageRules(boolean isShow, int page, int size) {
        if (isShow) {
            linkageListView.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        }

        // The key holds only the uid, not page or size, so the last page received replaces the
        // single cached list, and that page is shown first on the next call.
        String sceneArrayKey = app.common.log.Logger2.startBuilder("https://webapi.iot-vendor.example/rule/iftttRule_v2/")
                .append(MainApplication.sInstance.getAccountInfo().getUid())
                .toString();

        final String sceneArrayLinkageCacheData = EventBus2.readCache(sceneArrayKey);
        if (!TextUtils.isEmpty(sceneArrayLinkageCacheData)) {
            ArrayList<SceneLinkageResponse> sceneLinkageResponses = JsonUtils2.fromJson(sceneArrayLinkageCacheData, new TypeToken<ArrayList<SceneLinkageResponse>>() {
            });
            SceneArrayResponse arrayResponse = new SceneArrayResponse();
            arrayResponse.setSceneLinkageResponse(sceneLinkageResponses);
            onResult(arrayResponse, "/rule/iftttRule_v2");
            linkageListView.hideLoading();
        }

        new ApiClient("https://webapi.iot-vendor.example", true)
                .getService()
                .getLinkageRules(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        ArrayList<SceneLinkageResponse> sceneLinkageResponses = (ArrayList<SceneLinkageResponse>) o;
                        String newData = JsonUtils2.toJson(sceneLinkageResponses);
                        // Same text comparison as loadScenes, but here the view is updated before
                        // the cache is written.
                        if (!newData.equals(sceneArrayLinkageCacheData)) {
                            SceneArrayResponse arrayResponse = new SceneArrayResponse();
                            arrayResponse.setSceneLinkageResponse(sceneLinkageResponses);
                            onResult(arrayResponse, "/rule/iftttRule_v2");
                            EventBus2.writeCache(sceneArrayKey, newData);
                        }
                    }
                });
    }

    /**
     * 刪除联动情景
     *
     * @param sceneId
     */
    public void deleteLinkageScene(String sceneId) {
        // sceneId is passed to deleteLinkageRule. The response is routed under "/rule/iftttRule",
        // which onFailure sends to deleteLinkageView.
        deleteLinkageView.showLoading(MainApplication.sInstance.getString(R.string.deleting_scene));
        new ApiClient("https://webapi.iot-vendor.example", true)
                .getService()
                .deleteLinkageRule(sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        DeleteLinkageSceneResponse response = (DeleteLinkageSceneResponse) o;
                        onResult(response, "/rule/iftttRule");
                    }
                }));
    }


    /**
     * 获取新功能，先显示缓存，数据变化时更新缓存
     */
    public void loadNewPlay() {

        // The key is a fixed string with no uid, so every account reads and writes the same cache
        // entry.
        String onlyVersionKey = "https://console.iot-vendor.example/api/v2/newPlay/all";
        final String versionCacheData = EventBus2.readCache(onlyVersionKey);
        // The cache is shown directly on newPlayView rather than through onResult, and this method
        // shows no loading indicator.
        if (!TextUtils.isEmpty(versionCacheData)) {
            NewPlayBean newPlayBean = JsonUtils2.fromJson(versionCacheData, NewPlayBean.class);
            newPlayView.showNewPlay(newPlayBean.getData());
        }

        new ApiClient("https://console.iot-vendor.example", true)
                .getService()
                .getNewPlayList("YOUR_PRODUCT_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new HttpErrorSubscriber(this) {

                    @Override
                    public void onNext(Object o) {
                        NewPlayBean response = (NewPlayBean) o;
                        String newData = JsonUtils2.toJson(response);
                        // Only changed text is written and shown again; identical text leaves the
                        // cached display in place.
                        if (!newData.equals(versionCacheData)) {
                            EventBus2.writeCache(onlyVersionKey, newData);
                            newPlayView.showNewPlay(response.getData());
                        }
                    }
                }));
    }

    /**
     * Switches on the route string passed with the result. Each case casts result to the type sent
     * with that route and forwards it to one view field, which must be the one set by the
     * constructor. A route with no case does nothing.
     */
    @Override
    public void onFailure(StateResult result, String route) {
        switch (route) {
            case "/api/v2/newPlay/all":
                // Unlike the other cases, this one reads result.data rather than result itself.
                NewPlayResponse newPlayResponse = (NewPlayResponse) result.data;
                newPlayView.showNewPlay(newPlayResponse);
                break;
            case "/scene":
                SceneArrayResponse sceneArrayResponses = (SceneArrayResponse) result;
                sceneListView.showOneKeyDeleted(sceneArrayResponses);
                break;
            // Code 6400034 or 6400016 shows a toast and returns before the view is called. A null
            // result or any other code goes to createOneKeyView.
            case "/scene/add":
                ErrorResponse errorResponses = (ErrorResponse) result;
                if (errorResponses != null) {
                    if (errorResponses.getCode() == 6400034) {//情景名字重复返回这个
                        ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.scene_name_already_exists_));
                        return;
                    } else if (errorResponses.getCode() == 6400016) {//创建情景至少需要添加一个设备，包含配件
                        ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_add_device_first));
                        return;
                    }
                }
                createOneKeyView.showSceneDeleted(result);
                break;
            // On 6400033 only the not-exist toast shows. Otherwise, including a null result, the
            // wrapped list goes to deleteOneKeyView.
            case "/scene/{sceneId}/delete":
                SceneArrayResponse errorResponses2 = (SceneArrayResponse) result;
                if (errorResponses2 != null) {
                    if (errorResponses2.getCode() == 6400033) {
                        ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.scene_name_does_not_exist));
                        return;
                    }
                }
                deleteOneKeyView.showOneKeyList(errorResponses2);
                break;
            case "/scene/{sceneId}/delete/use":
                ErrorResponse errorResponses3 = (ErrorResponse) result;
                // The braceless outer if covers only the inner if, so the view call below runs for
                // null and for any code other than 6400033.
                if (errorResponses3 != null)
                    if (errorResponses3.getCode() == 6400033) {
                        ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.scene_name_does_not_exist));
                        return;
                    }
                sceneUseDeleteView.showSceneSaved(result);
                break;
            case "/scene/{sceneId}":
                oneKeyEditView.showOneKeyState(result);
                break;

            // Reached both with the cached list and with a changed network list from
            // loadLinkageRules, so the view may receive two lists in one load.
            case "/rule/iftttRule_v2":
                SceneArrayResponse sceneLinkageResponses = (SceneArrayResponse) result;
                linkageListView.showSceneList(sceneLinkageResponses);
                break;
            case "/rule/iftttRule_v2/add":
                addLinkageView.showSceneCreated(result);
                break;
            // The key is the literal template text, matching the route passed by
            // updateLinkageScene's onNext rather than real ids.
            case "/rule/iftttRule_v2?ruleId={ruleId}&enable={enable}":
                linkageEditView.showLinkageState(result);
                break;


            case "/rule/iftttRule":
                DeleteLinkageSceneResponse deleteLinkageSceneResponse = (DeleteLinkageSceneResponse) result;
                deleteLinkageView.showDeletedLinkage(deleteLinkageSceneResponse);
                break;

            case "/rule/iftttRule/use":
                linkageUseView.showSceneState(result);
                break;
        }

    }

}
