/*
 * Receives the camera-info response for a CameraInfoPresenter and forwards either the error
 * message or the unpacked info bean to that presenter's view.
 */
package app.camera;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.LcCameraInfoBean;

import app.api.callback.HttpErrorSubscriber;

public class CameraInfoObserver extends HttpErrorSubscriber {

    public final CameraInfoPresenter presenter;

    public CameraInfoObserver(CameraInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A failed request is shown to the view as an error.
     */
    @Override
    public final void onError(Throwable error) {
        presenter.view.showError(error.getMessage());
    }

    @Override
    public final void onNext(Object value) {
        // The value must be a StateResult whose data is an LcCameraInfoBean; any other type fails
        // the cast before the view is called.
        LcCameraInfoBean data = (LcCameraInfoBean) ((StateResult) value).getData();
        presenter.view.showCameraInfo(data);
    }

}
