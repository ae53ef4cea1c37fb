/*
 * Robolectric tests of the checks and refusals that the account screens rest on, run against the
 * cloud server from AccountTestSupport. Each test either fills fields wrongly and reads the latest
 * toast, or makes the server refuse a request. It then checks that the store and the app's saved
 * sign-in stay unchanged, or that the expected screen starts. The cases are login field checks, a
 * wrong password, an unknown refresh token at start, a reset for an unregistered number, a wrong
 * SMS code, the register password checks and a wrong old password.
 */
package com.belvara.iot.account;

import android.content.Intent;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.account.ChangePasswordActivity;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.register.RegisterActivity;
import com.belvara.iot.presentation.ui.register.RegisterFinishActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths the account jobs rest on: what the screens check before sending, and
 * what they make of the cloud's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestSupport {

    /**
     * Opens a fresh login screen for each try, fills both fields and taps login without waiting.
     * Callers then read the toast or wait for the answer themselves.
     */
    public LoginActivity tryLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.mLoginNameEt.setText(phone);
        login.mLoginPasswordEt.setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginChecksItsFieldsBeforeSending() {
        tryLogin("", "secret1");
        assertEquals(text(R.string.please_enter_your_mobile_phone_number), toast());
        tryLogin("13500000001", "");
        assertEquals(text(R.string.please_input_a_password), toast());
        // Passwords of five and of three characters both get the same too-short message.
        tryLogin("13500000001", "abcde");
        assertEquals(text(R.string.password_cannot_be_less_than_6_digits), toast());
        tryLogin("13500000001", "abc");
        assertEquals(text(R.string.password_cannot_be_less_than_6_digits), toast());
        // The tokens table stays empty, so none of the tries produced a session.
        assertTrue(store.table("tokens").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsSaved() {
        account("13500000002", "secret2");
        LoginActivity login = tryLogin("13500000002", "secret3");
        // The refusal comes back from the server on a background request, so the test waits for
        // its toast instead of reading it at once.
        waitFor("the refusal", () -> text(R.string.wrong_account_or_password_please_reenter).equals(toast()));
        // No login info is saved, and the login screen stays open.
        assertNull(MainApplication.sInstance.getLoginInfo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anUnknownRefreshTokenAtStartLeadsToTheLoginScreen() {
        signIn(account("13500000003", "secret3"));
        // Clearing the table makes the refresh token that the app saved unknown to the server.
        store.table("tokens").clear();
        launch(StartPageActivity.class, new Intent());
        waitForStart();
        // The login screen must be the next start, with fromStart set to true.
        assertTrue(started(LoginActivity.class).getBooleanExtra("fromStart", false));
    }

    @Test
    public void aResetForAnUnregisteredNumberIsRefused() {
        // The screen is opened with intoPageType 2, and no account has this number, so asking for
        // a code is refused.
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("intoPageType", 2));
        register.mRegisterNameEt.setText("13500000004");
        register.mViewSmsCode.mFlVerCode.performClick();
        waitFor("the refusal", () -> text(R.string.the_mobile_number_is_not_registered).equals(toast()));
        // The empty sms table shows that no code was sent.
        assertTrue(store.table("sms").isEmpty());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        account("13500000005", "secret5");
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("intoPageType", 2));
        register.mRegisterNameEt.setText("13500000005");
        register.mViewSmsCode.mFlVerCode.performClick();
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", "13500000005") != null);
        // Picks a code sure to differ from the one sent: if 000000 was sent, 111111 is typed, and
        // otherwise 000000.
        String wrong = smsCode("13500000005").equals("000000") ? "111111" : "000000";
        register.mVerCodeEt.setText(wrong);
        register.mRegisterNextBtn.performClick();
        waitFor("the refusal", () -> text(R.string.verification_code_error).equals(toast()));
        // Nothing is started after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerChecksTheTwoPasswordsBeforeSending() {
        RegisterFinishActivity finish = launch(RegisterFinishActivity.class, new Intent()
                .putExtra("intoPageType", 1).putExtra("phoneNumber", "13500000006").putExtra("token", "t"));
        // Each row holds the password, its repeat and the expected toast. The rows cover, in
        // order, an empty password, one too short, one with a space, no repeat and two that
        // differ.
        String[][] cases = {
                {"", "", text(R.string.please_input_a_password)},
                {"12345", "12345", text(R.string.the_password_must_be_6_digits_or_more)},
                {"123 456", "123 456", text(R.string.please_set_the_correct_password_format)},
                {"123456", "", text(R.string.the_password_cannot_be_empty_again)},
                {"123456", "654321", text(R.string.the_two_password_inputs_are_inconsistent)}};
        for (String[] c : cases) {
            finish.mRegisterPasswordEt.setText(c[0]);
            finish.mRegisterAgainPasswordEt.setText(c[1]);
            finish.findViewById(R.id.btn_register_finish).performClick();
            idle(); // one tap a frame
            assertEquals(c[2], toast());
        }
        idle();
        // After all five taps, no account is stored.
        assertTrue(store.table("accounts").isEmpty());
    }

    @Test
    public void aWrongOldPasswordLeavesThePasswordAsItWas() {
        JsonObject account = account("13500000007", "oldpass");
        signIn(account);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, new Intent());
        change.mEtOldPassword.setText("notmine");
        change.mEtNewPassword.setText("newpass");
        change.mEtAgainNewPassword.setText("newpass");
        change.findViewById(R.id.btn_finish).performClick();
        waitFor("the refusal", () -> text(R.string.the_old_password_is_incorrect).equals(toast()));
        // The stored password is still the old one, and the screen stays open.
        assertEquals("oldpass", Store.text(account, "password"));
        assertFalse(change.isFinishing());
    }
}
