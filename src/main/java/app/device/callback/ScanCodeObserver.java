package app.device.callback;

import com.belvara.iot.bean.ScanCodeDeviceResponse;

import app.api.callback.HttpErrorSubscriber;

/**
 * Hands each scan-code response to the list view's showScanResult without an attachment check;
 * errors go to the base subscriber.
 */
public class ScanCodeObserver extends HttpErrorSubscriber {

    private final DeviceListPresenter presenter;

    public ScanCodeObserver(DeviceListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ScanCodeDeviceResponse scanCodeDeviceResponse = (ScanCodeDeviceResponse) obj;
        presenter.view.showScanResult(scanCodeDeviceResponse);
    }
}
