/*
 * Handles the reply to a time change for CameraTimePresenter: success hides the loading indicator
 * and starts the sync display, failure shows the exception message as a toast and hides the
 * indicator.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

public class ModifyResultObserver extends HttpErrorSubscriber<StateResult> {
    public final CameraTimePresenter presenter;

    public ModifyResultObserver(CameraTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils2.show(MainApplication.sInstance, e.getMessage());
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(StateResult response) {
        presenter.view.hideLoading();
        presenter.view.onSyncStart();
    }
}
