package app.device.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DeviceArrayResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

import app.common.json.ToastUtils2;

import java.util.ArrayList;

/**
 * Wraps the received list as the sub-device entries of a new DeviceArrayResponse and passes it to
 * the manager's onResult with the sub-device list path.
 */
public class SubDeviceListObserver extends HttpErrorSubscriber {

    private final DevicePresenter manager;

    public SubDeviceListObserver(DevicePresenter manager, StateResultHandler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onError(Throwable th) {
        // Any error shows only a network-failure toast on the application instance; base handling
        // is not run.
        ToastUtils2.show(MainApplication.sInstance, R.string.network_connection_failure_);
    }

    @Override
    public void onNext(Object obj) {
        ArrayList list = (ArrayList) obj;
        DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
        deviceArrayResponse.setSubDevicesResponses(list);
        this.manager.onResult(deviceArrayResponse, "/devices/sub");

    }
}
