/*
 * Submits a quick scene in two steps. When the quick result arrives through deliver, its
 * instruction id is written into the scene bean's other field and the bean is posted as JSON to
 * addSpeechScene, with the request on the io scheduler and the result on the main thread. On
 * success it dismisses loading, posts event code 56 on EventBus2 and finishes the activity. On
 * failure it shares the activity's unusedIndex counter with SceneSubmitObserver, which allows one
 * retry.
 */
package ui.scene.create;

import com.quavador.dca.entity.device.AddQuickResult;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AddSceneBean;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.callback.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.cache.EventBus2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class QuickSceneSubmitter implements ResultCallback<AddQuickResult> {
    public final CreateSceneActivity activity;
    public final AddSceneBean sceneBean;

    public QuickSceneSubmitter(CreateSceneActivity activity, AddSceneBean sceneBean) {
        this.activity = activity;
        this.sceneBean = sceneBean;
    }

    /**
     * Reached when the quick result itself cannot be obtained, so no scene request is sent.
     */
    @Override public void fail(String errCode, String errMsg) {
        String loggerTag = CreateSceneActivity.TAG;
        ToastUtils2.show(
                activity,
                MainApplication.sInstance.getString(R.string.failed_to_submit_scenario_please_try_again_later)
        );
    }

    @Override public void deliver(AddQuickResult quickResult) {
        // Stored on the activity so that the retry in onError can call deliver again with the same
        // result.
        activity.quickResult = quickResult;
        String loggerTag = CreateSceneActivity.TAG;
        new Gson().toJson(quickResult);
        sceneBean.setOther(quickResult.getInstructionId());
        String json = JsonUtils2.toJson(sceneBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://webapi.example", true).getService().addSpeechScene(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override public void onError(Throwable e) {
                        String loggerTag = CreateSceneActivity.TAG;
                        // The counter lives on the activity, so it persists across retries;
                        // starting from 0, the first failure makes it 1 and resubmits, and the
                        // second makes it 2 and shows the error.
                        activity.unusedIndex++;
                        // give up after the second failed attempt, otherwise retry
                        if (activity.unusedIndex == 2) {
                            activity.dismissLoading();
                            ToastUtils2.show(
                                    QuickSceneSubmitter.this.activity,
                                    MainApplication.sInstance.getString(R.string.failed_to_submit_scenario_please_try_again_later)
                            );
                        } else {
                            // Re-runs the whole submission with the stored result; setOther simply
                            // writes the same instruction id again.
                            QuickSceneSubmitter.this.deliver(activity.quickResult);
                        }
                    }

                    @Override public void onNext(Object data) {
                        StateResult result = (StateResult) data;
                        String loggerTag = CreateSceneActivity.TAG;
                        activity.dismissLoading();
                        EventBus2.post(new EventMessage2(56));
                        activity.finish();
                    }
                });
    }
}
