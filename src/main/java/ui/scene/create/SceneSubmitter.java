/*
 * Submits an edited scene. deliver calls submitScene, which copies the other and id fields from
 * the activity's addSceneBean into this bean and serializes it to JSON. It then posts the JSON to
 * addSpeechScene on the io scheduler, and SceneSubmitObserver handles the result on the main
 * thread. The observer may call submitScene again to retry, while fail only shows a modify-failure
 * toast.
 */
package ui.scene.create;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import app.api.ApiClient;
import app.callback.ResultCallback;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SceneSubmitter implements ResultCallback {
    public final CreateSceneActivity activity;
    public final AddSceneBean sceneBean;

    public SceneSubmitter(CreateSceneActivity activity, AddSceneBean sceneBean) {
        this.activity = activity;
        this.sceneBean = sceneBean;
    }

    @Override public void deliver(Object data) {
        // A payload that is neither a String nor null throws ClassCastException here, before any
        // request is made.
        String result = (String) data;
        submitScene();
    }

    public void submitScene() {
        // These values are read again on every call, so a retry sends the activity's current other
        // and id values.
        sceneBean.setOther(activity.addSceneBean.getOther());
        sceneBean.setId(activity.addSceneBean.getId());
        String json = JsonUtils2.toJson(sceneBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://webapi.example", true).getService().addSpeechScene(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SceneSubmitObserver(this));
    }

    /**
     * Reached when the step before submission fails, so no scene request is sent.
     */
    @Override public void fail(String errCode, String errMsg) {
        ToastUtils2.show(
                activity,
                MainApplication.sInstance.getString(R.string.failed_to_modify_the_scene_please_try_again_later)
        );
    }
}
