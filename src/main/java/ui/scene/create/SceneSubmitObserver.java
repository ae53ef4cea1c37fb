/*
 * Handles the addSpeechScene response for SceneSubmitter. On success it dismisses loading, posts
 * event code 56 on EventBus2 and finishes the activity. On failure it increments the activity's
 * unusedIndex and either resubmits through submitter.submitScene or, once the counter reaches 2,
 * dismisses loading and shows a failure toast.
 */
package ui.scene.create;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import app.api.callback.HttpErrorSubscriber;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.common.cache.EventBus2;

public class SceneSubmitObserver extends HttpErrorSubscriber {
    public final SceneSubmitter submitter;

    public SceneSubmitObserver(SceneSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override public void onError(Throwable e) {
        CreateSceneActivity activity = submitter.activity;
        // This counter is shared with QuickSceneSubmitter's observer; starting from 0, the first
        // failure gives 1 and retries, and the second gives 2 and stops.
        activity.unusedIndex++;
        // give up after the second failed attempt, otherwise retry
        if (activity.unusedIndex == 2) {
            activity.dismissLoading();
            ToastUtils2.show(
                    submitter.activity,
                    MainApplication.sInstance.getString(R.string.failed_to_submit_scenario_please_try_again_later)
            );
        } else {
            submitter.submitScene();
            String loggerTag = CreateSceneActivity.TAG;
        }
    }

    @Override public void onNext(Object data) {
        // The cast only checks the payload type; the result's content is not examined, so any
        // delivered StateResult counts as success.
        StateResult result = (StateResult) data;
        String loggerTag = CreateSceneActivity.TAG;
        submitter.activity.dismissLoading();
        EventBus2.post(new EventMessage2(56));
        submitter.activity.finish();
    }
}
