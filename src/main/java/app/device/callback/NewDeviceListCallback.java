/*
 * Wraps the new-device list in a fresh DeviceArrayResponse through setNewDeviceResponses. It then
 * passes it to DevicePresenter.onResult with the new-device-list route as its tag, so the
 * presenter can tell which request produced it.
 */
package app.device.callback;

import com.belvara.iot.bean.DeviceArrayResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

import java.util.ArrayList;

public class NewDeviceListCallback extends HttpErrorSubscriber {
    public final DevicePresenter presenter;


    public NewDeviceListCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = devicePresenter;
    }


    @Override public void onNext(Object obj) {
        ArrayList deviceListResponses =
                (ArrayList) obj;
        DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
        deviceArrayResponse.setNewDeviceResponses(deviceListResponses);
        presenter.onResult(deviceArrayResponse, "/getNewDeviceList");
    }
}
