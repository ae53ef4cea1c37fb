/*
 * Forwards a BaseResp reply's code and message to the PushPresenter's view through
 * showDeviceError; failures use HttpErrorSubscriber's own handling.
 */
package app.camera;

import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;

public class PushRespObserver extends HttpErrorSubscriber {

    public final PushPresenter presenter;

    public PushRespObserver(PushPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object value) {
        BaseResp result = (BaseResp) value;
        presenter.view.showDeviceError(result.getCode(), result.getMsg());
    }

}
