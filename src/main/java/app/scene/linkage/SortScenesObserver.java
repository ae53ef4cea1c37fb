/*
 * Handles the reply to a linkage-scene reordering for a LinkageScenePresenter. Failure shows
 * sorting_failed and hides loading. Success logs a tracking event and hides loading, and changes
 * nothing on screen.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;

import java.util.Map;

public class SortScenesObserver extends HttpErrorSubscriber {

    public final LinkageScenePresenter presenter;

    public SortScenesObserver(LinkageScenePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils2.showToast(MainApplication.sInstance,
                MainApplication.sInstance.getString(R.string.sorting_failed));
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        // The cast requires a Map reply.
        Map map = (Map) o;
        // Uses the same event number and label as SortOneKeyScenesObserver.
        Logger2.trackEvent(12, "AddOneKeySceneSuccess");
        presenter.view.hideLoading();
    }
}
