/*
 * Receives the result of an add-camera request; errors are left to the HttpErrorSubscriber base,
 * which is built from the given StateResultHandler.
 */
package app.device.callback;

import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.iot.common.event.message.EventMessage2;

import d.i.a.a.d.m.q.AppUtils;

/**
 * 添加摄像机订阅
 */
public class AddCameraSubscriber extends HttpErrorSubscriber {

    public final DevicePresenter presenter;

    public AddCameraSubscriber(DevicePresenter manager, StateResultHandler handler) {
        super(handler);
        presenter = manager;
    }

    @Override
    public void onNext(Object data) {
        BaseResp resp = (BaseResp) data;
        // Any other code is ignored here. For 20000 the listener gets a null error, and an
        // EventMessage2 with id 21 is posted.
        if (resp.getCode() == 20000) {
            presenter.deviceDetailListener.onErrorRetried(null);
            AppUtils.postEvent(new EventMessage2(21, "add camera"));
        }
    }
}
