/*
 * Delivers a device time result to the CameraTimePresenter view and clears the loading indicator
 * on success and on failure.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.LCDepTime;

public class DepTimeObserver extends HttpErrorSubscriber<StateResult<LCDepTime>> {
    public final CameraTimePresenter presenter;

    public DepTimeObserver(CameraTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // On failure the view is also told the sync has ended, pairing with the onSyncStart that
        // ModifyResultObserver issues on the same view.
        presenter.view.onSyncEnd();
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(StateResult<LCDepTime> result) {
        LCDepTime bean = result.getData();
        presenter.view.hideLoading();
        presenter.view.showDepTime(bean);
    }
}
