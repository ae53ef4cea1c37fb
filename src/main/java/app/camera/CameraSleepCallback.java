/*
 * Delivers the camera sleep settings: success hides the loading indicator and passes the reply's
 * data, cast to CameraSleepBean, to the view, while an error only hides the indicator.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.CameraSleepBean;

public class CameraSleepCallback extends HttpErrorSubscriber {

    public final CameraSettingsPresenterHolder presenter;

    public CameraSleepCallback(CameraSettingsPresenterHolder presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object response) {
        StateResult resultResp = (StateResult) response;
        presenter.view.hideLoading();
        // The reply's data must be a CameraSleepBean, or this cast throws.
        CameraSleepBean data = (CameraSleepBean) resultResp.getData();
        presenter.view.showSleepConfig(data);
    }
}
