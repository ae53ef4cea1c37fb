package app.device.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

/**
 * Reports a firmware upgrade only through toasts on the application instance: a success string for
 * any delivered StateResult and a failure string for any error. The presenter argument is not
 * stored, so no view is updated.
 */
public class FirmwareUpgradeObserver extends HttpErrorSubscriber {

    public FirmwareUpgradeObserver(DeviceUpdatePresenter presenter) {
    }

    @Override
    public void onError(Throwable th) {
        // Replaces base error handling entirely; the failure toast is the only effect.
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.firmware_upgrade_failed_please_try_again_later));
    }

    @Override
    public void onNext(Object obj) {
        StateResult stateResult = (StateResult) obj;
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.firmware_upgrade_successful));
    }
}
