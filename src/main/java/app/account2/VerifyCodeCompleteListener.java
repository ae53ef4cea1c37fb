/*
 * Asks the verification screen's presenter to send an SMS code to the phone number and type that
 * the screen holds.
 */
package app.account2;

import com.belvara.iot.presentation.ui.account.VerifyPhoneNumActivity;
import com.belvara.iot.view.component.VerificationCodeView;

import app.verify.VerifyContract;
import app.verify.VerifyPresenter;

/**
 * Runs when the send-code button of the code view is tapped.
 */
public class VerifyCodeCompleteListener implements VerificationCodeView.OnVerificationCodeClickListener {
    public final VerifyPhoneNumActivity activity;

    public VerifyCodeCompleteListener(VerifyPhoneNumActivity verifyPhoneNumActivity) {
        this.activity = verifyPhoneNumActivity;
    }

    @Override
    public void onClick() {
        VerifyContract verifyCodeView = activity.verifyPresenter;
        String number = activity.phoneNumber;
        String type = activity.type;
        // The field is typed as the contract interface, so it is cast to VerifyPresenter to reach
        // sendVerifyCode. The activity's type string is passed as the country-name argument, and
        // the image code is sent empty.
        VerifyPresenter presenter = (VerifyPresenter) verifyCodeView;
        presenter.sendVerifyCode(number, type, "");
    }
}
