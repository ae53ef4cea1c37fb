/*
 * Handles a verification-code check: success tells the view the snap is done, and any error,
 * whatever its cause, shows the wrong-code toast from the app's string resources.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

public class VerifyCodeCallback extends HttpErrorSubscriber {

    public final CameraUpdatePresenter presenter;

    public VerifyCodeCallback(CameraUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.the_verification_code_is_wrong_please_reenter));
    }

    @Override
    public void onNext(Object response) {
        StateResult resultResp = (StateResult) response;
        presenter.view.onSnapDone();
    }
}
