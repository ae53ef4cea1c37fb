/*
 * Reports a device configuration reply to the FieldUpdatePresenter view through showRecordState,
 * hiding the loading indicator after success and after failure alike so it does not stay on
 * screen.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;
import app.ui.base.DeviceData;

public class ConfigInfoObserver extends HttpErrorSubscriber<StateResult<DeviceData>> {
    public final FieldUpdatePresenter presenter;

    public ConfigInfoObserver(FieldUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(StateResult<DeviceData> result) {
        DeviceData data = result.getData();
        presenter.view.hideLoading();
        presenter.view.showRecordState(data);
    }
}
