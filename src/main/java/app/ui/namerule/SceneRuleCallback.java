package app.ui.namerule;

import com.belvara.iot.bean.SceneLinkageResponse;

import app.api.callback.HttpErrorSubscriber;

import java.util.ArrayList;

/**
 * Second step of the scene list. Rule names are appended after the one-key scene names, which are
 * not cleared unless the request fails.
 */
public class SceneRuleCallback extends HttpErrorSubscriber {
    public final NameRuleSceneFragment fragment;

    public SceneRuleCallback(NameRuleSceneFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // The one-key names go too, leaving the list empty as a failed first request does.
        this.fragment.names.clear();
        this.fragment.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        ArrayList<SceneLinkageResponse> responses = (ArrayList<SceneLinkageResponse>) o;

        for (int i = 0; i < responses.size(); i++) {
            this.fragment.names.add(responses.get(i).getRuleName());
        }

        // The list counts as loaded only after this second request succeeds.
        this.fragment.isLoading = true;
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.hideLoading();
    }
}
