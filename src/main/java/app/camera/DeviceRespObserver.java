/*
 * Passes the code and message of a BaseResp reply to the CameraFieldPresenter's view as a camera
 * error; onError is not overridden, so failures use HttpErrorSubscriber's own handling.
 */
package app.camera;

import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;

public class DeviceRespObserver extends HttpErrorSubscriber {

    public final CameraFieldPresenter presenter;

    public DeviceRespObserver(CameraFieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        BaseResp result = (BaseResp) value;
        presenter.view.showCameraError(result.getCode(), result.getMsg());
    }

}
