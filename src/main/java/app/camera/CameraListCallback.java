/*
 * Shows the enabled-camera list only when the reply code is 20000, and hides the loading indicator
 * after every reply that reaches onNext, whatever its code.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.EnableCameraListResp;

public class CameraListCallback extends HttpErrorSubscriber {

    public final CameraPresenter presenter;

    public CameraListCallback(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        EnableCameraListResp resultResp = (EnableCameraListResp) response;
        if (resultResp.getCode() == 20000) {
            presenter.view.showEnableCameras(resultResp.getData());
        }
        presenter.view.hideLoading();
    }
}
