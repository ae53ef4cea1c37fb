package app.camera;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.LcCameraInfoBean;

import app.api.callback.HttpErrorSubscriber;

/**
 * Hands camera info from a StateResult to the view of the given CameraInfoPresenter.
 */
public class CameraInfoObserver extends HttpErrorSubscriber {

    public final CameraInfoPresenter presenter;

    public CameraInfoObserver(CameraInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Errors are swallowed, so the view gets no callback at all when the request fails.
     */
    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onNext(Object value) {
        // The data must be an LcCameraInfoBean, or this cast throws ClassCastException.
        LcCameraInfoBean data = (LcCameraInfoBean) ((StateResult) value).getData();
        presenter.view.showCameraInfo(data);
    }

}
