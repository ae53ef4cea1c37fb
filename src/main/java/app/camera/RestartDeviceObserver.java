/*
 * Handles the reply to a device restart for the FieldUpdatePresenter view: success hides the
 * loading indicator and calls onRecordPrepare, failure hides it and shows a toast asking the user
 * to check that the device is online.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

public class RestartDeviceObserver extends HttpErrorSubscriber<StateResult> {

    public final FieldUpdatePresenter presenter;

    public RestartDeviceObserver(FieldUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {

        presenter.view.hideLoading();
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.restart_failed_please_check_whether_the_device_is_online));
    }

    @Override
    public void onNext(StateResult response) {
        presenter.view.hideLoading();
        presenter.view.onRecordPrepare();
    }
}
