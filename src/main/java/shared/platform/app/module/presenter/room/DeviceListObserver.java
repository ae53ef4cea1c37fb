/*
 * Passes the device list from a request's result to the presenter's view, cast to a list of
 * DevicesResponse, while the presenter is attached.
 */
package shared.platform.app.module.presenter.room;

import com.belvara.iot.bean.DevicesResponse;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;
import app.device.callback.RoomPresenter;

/**
 * Hands the family's device list to the home view.
 */
public class DeviceListObserver extends HttpErrorSubscriber {
    public final RoomPresenter presenter;

    public DeviceListObserver(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object data) {
        // A result that comes back after detaching is dropped.
        if (presenter.isAttached()) {
            presenter.view.showDevicesList((List<DevicesResponse>) data);
        }
    }
}
