/*
 * Gathers existing scene names before CreateSceneActivity builds its item list: each response's
 * scene name is added to activeDescs, then buildItemList runs. On error, loading is dismissed and
 * the list is built anyway with activeDescs unchanged.
 */
package ui.scene.create;

import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import app.api.callback.HttpErrorSubscriber;

import java.util.ArrayList;

public class SceneOneKeyObserver extends HttpErrorSubscriber {
    public final CreateSceneActivity activity;

    public SceneOneKeyObserver(CreateSceneActivity activity) {
        this.activity = activity;
    }

    @Override public void onError(Throwable e) {
        activity.dismissLoading();
        CreateSceneActivity.buildItemList(activity);
    }

    @SuppressWarnings("unchecked")
    @Override public void onNext(Object data) {
        ArrayList<SceneOneKeyResponse> mListData = (ArrayList<SceneOneKeyResponse>) data;
        activity.dismissLoading();
        // A null or empty response adds nothing but still falls through to building the list.
        if (mListData != null && mListData.size() > 0) {
            for (int index = 0; index < mListData.size(); index++) {
                activity.activeDescs.add(mListData.get(index).getSceneName());
            }
        }
        CreateSceneActivity.buildItemList(activity);
    }
}
