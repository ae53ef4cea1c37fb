/*
 * Passes the sleep settings from a successful reply to the CameraLinkPresenter view; failures make
 * no view update because onError is overridden with an empty body.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.CameraSleepBean;

public class CameraSleepObserver extends HttpErrorSubscriber<StateResult<CameraSleepBean>> {
    public final CameraLinkPresenter presenter;

    public CameraSleepObserver(CameraLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(StateResult<CameraSleepBean> result) {
        CameraSleepBean bean = result.getData();
        presenter.view.showSleepSettings(bean);


    }
}
