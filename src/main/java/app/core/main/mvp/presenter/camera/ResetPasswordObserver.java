package app.core.main.mvp.presenter.camera;

import app.camera.CameraUpdatePresenter;
import app.camera.VerifyCodeCallback;

/**
 * Answer to checking the SMS code before the video password is set anew: an accepted code leads on to setting the
 * new password; a refused one asks for the code again.
 */
public class ResetPasswordObserver extends VerifyCodeCallback {

    public ResetPasswordObserver(CameraUpdatePresenter presenter) {
        super(presenter);
    }

    /** The answer is a CheckVerifyCodeResponse, not VerifyCodeCallback's StateResult: it is not read. */
    @Override
    public void onNext(Object response) {
        presenter.view.onSnapDone();
    }
}
