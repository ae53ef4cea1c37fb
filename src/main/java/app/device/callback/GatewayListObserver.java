/*
 * Wraps the received list as the gateway entries of a new DeviceArrayResponse and hands it to the
 * list view's showDeviceArray.
 */
package app.device.callback;

import com.belvara.iot.bean.DeviceArrayResponse;

import app.api.callback.HttpErrorSubscriber;

import java.util.ArrayList;

public class GatewayListObserver extends HttpErrorSubscriber {

    private final DeviceListPresenter presenter;

    public GatewayListObserver(DeviceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ArrayList list = (ArrayList) obj;
        // A fresh wrapper is built for each result, so only the gateway entries are set on what
        // the view receives.
        DeviceArrayResponse deviceArrayResponse = new DeviceArrayResponse();
        deviceArrayResponse.setGatewayResponses(list);
        presenter.view.showDeviceArray(deviceArrayResponse);
    }
}
