/*
 * Handles the reply to a one-key scene update for a OneKeyScenePresenter. Both failure callbacks
 * show the deletion_failed toast and hide loading. Success passes the reply to showOneKeyState and
 * then hides loading.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

public class UpdateOneKeySceneObserver extends HttpErrorSubscriber {

    public final OneKeyScenePresenter presenter;

    public UpdateOneKeySceneObserver(OneKeyScenePresenter presenter) {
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
        // The reply must be an ErrorResponse. It reaches the view before loading is hidden.
        ErrorResponse stateRs = (ErrorResponse) o;
        presenter.view.showOneKeyState(stateRs);
        presenter.view.hideLoading();
    }
}
