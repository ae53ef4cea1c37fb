/*
 * Sends a camera update's status code to the version listener held by the device presenter. The
 * presenter is fixed at construction, and the state result handler goes to the base subscriber.
 * The cast in onNext throws ClassCastException if the emitted item is not a camera update
 * response.
 */
package app.device.callback;

import com.belvara.iot.bean.CameraUpdateCallbackResp;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class CameraUpdateCallback  extends HttpErrorSubscriber {

    public final DevicePresenter presenter;

    public CameraUpdateCallback(DevicePresenter presenter,
        StateResultHandler stateResultHandler) {
         super(stateResultHandler);
        this.presenter = presenter;
    }
    /**
     * Forwards only the update status code to presenter.cameraVersionListener.onCountChanged; the rest of
     * the response is ignored.
     */
    @Override public void onNext(Object obj) {
        CameraUpdateCallbackResp cameraUpdateResp =
                (CameraUpdateCallbackResp) obj;
        presenter.cameraVersionListener.onCountChanged(
                cameraUpdateResp.getUpdateStatus());
    }
}
