/*
 * Declares the two view callbacks the verify presenter reports to: one for sending and checking
 * SMS codes, and one for showing and checking image captchas.
 */
package app.verify;

import com.belvara.iot.bean.CheckVerifyCodeResponse;
import com.belvara.iot.bean.VerifyCodeResponse;
import com.belvara.iot.bean.VerifyImageCodeResponse;

import app.common.view.base.BaseCallback;

public interface VerifyContract {

    interface VerifyCodeView extends BaseCallback {
        void onSendCodeResult(VerifyCodeResponse response);

        void onCheckCodeResult(CheckVerifyCodeResponse response);
    }

    interface ImageCodeView extends BaseCallback {
        void showCaptchaImage(VerifyImageCodeResponse response);

        void onCaptchaChecked(VerifyImageCodeResponse response);
    }
}
