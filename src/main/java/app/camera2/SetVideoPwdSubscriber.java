/*
 * Handles the reply to setting a new video password. On success it hides loading and posts an
 * event carrying the new password, with code 42 when the screen's type is 0 and 50 otherwise, then
 * closes the screen. On error it only hides loading and leaves the screen open.
 */
package app.camera2;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.presentation.ui.camera.LCSetVideoNewPwd;

import app.api.callback.HttpErrorSubscriber;
import app.iot.common.event.message.EventMessage2;
import app.common.cache.EventBus2;

public class SetVideoPwdSubscriber extends HttpErrorSubscriber {
    public final String pwd;
    public final LCSetVideoNewPwd pwdActivity;

    public SetVideoPwdSubscriber(LCSetVideoNewPwd activity, String pwd) {
        this.pwdActivity = activity;
        this.pwd = pwd;
    }

    @Override
    public void onNext(Object result) {
        StateResult response = (StateResult) result;
        pwdActivity.dismissLoading();

        if (pwdActivity.type == 0) {
            EventBus2.post(new EventMessage2(42, pwd));
        } else {
            EventBus2.post(new EventMessage2(50, pwd));
        }
        pwdActivity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        pwdActivity.dismissLoading();
    }
}
