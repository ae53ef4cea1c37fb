/*
 * Handles a device-info response for a CameraUpdatePresenter: success hides loading and shows the
 * DeviceData as snap state, while failure hides loading and toasts the error message through the
 * application instance.
 */
package app.camera;

import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;
import app.ui.base.DeviceData;

public class DeviceInfoObserver2 extends HttpErrorSubscriber {

    public final CameraUpdatePresenter presenter;

    public DeviceInfoObserver2(CameraUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable error) {
        presenter.view.hideLoading();
        ToastUtils2.show(MainApplication.sInstance, error.getMessage());
    }

    @Override
    public final void onNext(Object value) {
        StateResult result = (StateResult) value;
        // The StateResult data must be DeviceData, or the cast throws before loading is hidden.
        DeviceData data = (DeviceData) result.getData();
        presenter.view.hideLoading();
        presenter.view.showSnapState(data);
    }

}
