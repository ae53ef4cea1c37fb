/*
 * Takes a camera update response and passes only its update status to the update presenter's view
 * through showUpdateCode. The base subscriber is built with its no-argument constructor, so no
 * handler or service code is given.
 */
package app.device.callback;

import com.belvara.iot.bean.CameraUpdateCallbackResp;

import app.api.callback.HttpErrorSubscriber;

public class CameraStatusCallback extends HttpErrorSubscriber {
    public final DeviceUpdatePresenter presenter;

    public CameraStatusCallback(DeviceUpdatePresenter deviceUpdatePresenter) {
        this.presenter = deviceUpdatePresenter;
    }

    @Override public void onNext(Object obj) {
        CameraUpdateCallbackResp updateData =
                (CameraUpdateCallbackResp) obj;
        presenter.view.showUpdateCode(updateData.getUpdateStatus());
    }
}
