/*
 * Wraps the list of all devices in a new DeviceArrayResponse and hands it to
 * DevicePresenter.onResult, tagged with the all-devices route string. The tag lets one presenter
 * method tell this result apart from the others that feed it.
 */
package app.device.callback;

import com.belvara.iot.bean.DeviceArrayResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

import java.util.ArrayList;

public class DeviceAllListCallback extends HttpErrorSubscriber {
    public final DevicePresenter presenter;

    public DeviceAllListCallback(DevicePresenter devicePresenter,
        StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = devicePresenter;
    }

    @Override public void onNext(Object obj) {
        // This is a raw list, so element types are not checked here; a wrong element type shows up
        // only where the list is read.
        ArrayList deviceAllListResponses =
                (ArrayList) obj;
        DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
        deviceArrayResponse.setDeviceListResponses(deviceAllListResponses);
        presenter.onResult(deviceArrayResponse, "/devices/all");
    }
}
