package app.device.callback;

import com.belvara.iot.bean.ScanCodeDeviceResponse;

import app.api.callback.HttpErrorSubscriber;

/**
 * Shows a scan-code lookup result on the product view, or null when the request fails. Thrown
 * errors skip base handling.
 */
public class ScanCodeFallbackObserver extends HttpErrorSubscriber {
    private final ProductCachePresenter presenter;
    public ScanCodeFallbackObserver(ProductCachePresenter presenter) {
        this.presenter = presenter;
    }

    // Error bodies are ignored here
    @Override
    public void handleErrorBody(String errorBody) {
    }

    @Override
    public void onError(Throwable th) {
        presenter.view.showScanned(null);
    }

    @Override
    public void onNext(Object obj) {
        ScanCodeDeviceResponse scanCodeDeviceResponse = (ScanCodeDeviceResponse) obj;
        presenter.view.showScanned(scanCodeDeviceResponse);
    }
}
