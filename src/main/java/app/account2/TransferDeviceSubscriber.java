/*
 * Handles the reply to a device transfer started from the phone verification screen. On success it
 * hides the loading indicator, shows a "transferred" toast, closes the camera settings and
 * playback screens through the shared activity stack, and then closes the verification screen. On
 * error it only hides loading and shows a failure toast, so the screen stays open for another try.
 */
package app.account2;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.presentation.ui.account.VerifyPhoneNumActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCSettingActivity;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ActivityStack;
import app.common.json.ToastUtils2;

public class TransferDeviceSubscriber extends HttpErrorSubscriber {
    public final VerifyPhoneNumActivity activity;

    public TransferDeviceSubscriber(VerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        StateResult response = (StateResult) result;
        activity.dismissLoading();
        // The toast uses the application context, so it does not depend on the activity that is
        // finished a few lines below.
        ToastUtils2.show(MainApplication.sInstance, R.string.device_transfered);

        // Both camera screens are closed through the activity stack before this activity finishes
        // itself.
        ActivityStack.getInstance().finishActivity(LCSettingActivity.class);
        ActivityStack.getInstance().finishActivity(LCMediaPlayActivity.class);
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.dismissLoading();
        ToastUtils2.show(MainApplication.sInstance, R.string.device_transfer_failure);
    }
}
