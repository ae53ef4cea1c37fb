/*
 * Handles the reply to a linkage-scene deletion for a LinkageScenePresenter. Both failure
 * callbacks show the same toast and end loading. Success passes the reply on to the view.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

public class DeleteLinkageSceneObserver extends HttpErrorSubscriber {

    public final LinkageScenePresenter presenter;

    public DeleteLinkageSceneObserver(LinkageScenePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleErrorBody(String errorBody) {
        ToastUtils2.showToast(MainApplication.sInstance,
                MainApplication.sInstance.getString(R.string.deletion_failed));
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils2.showToast(MainApplication.sInstance,
                MainApplication.sInstance.getString(R.string.deletion_failed));
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        // The reply must be an ErrorResponse for this cast. Only showStatusUpdate is called on
        // this path.
        ErrorResponse response = (ErrorResponse) o;
        presenter.view.showStatusUpdate(response);
    }
}
