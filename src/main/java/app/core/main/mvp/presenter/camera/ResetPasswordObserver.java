package app.core.main.mvp.presenter.camera;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.api.callback.HttpErrorSubscriber;
import app.camera.CameraUpdatePresenter;
import app.common.json.ToastUtils2;

/**
 * Answer to checking the SMS code before the video password is set anew: an accepted code leads on to setting the
 * new password; a refused one asks for the code again.
 */
public class ResetPasswordObserver extends HttpErrorSubscriber {

    public final CameraUpdatePresenter presenter;

    public ResetPasswordObserver(CameraUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.the_verification_code_is_wrong_please_reenter));
    }

    @Override
    public void onNext(Object response) {
        presenter.view.onSnapDone();
    }
}
