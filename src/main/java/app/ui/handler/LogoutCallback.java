/*
 * Runs when the user confirms the log out dialog and hands the sign-out to SettingActivity.logout
 * with this screen.
 */
package app.ui.handler;

import com.belvara.iot.presentation.ui.common.SettingActivity;

import app.callback2.ResultCallback;

/**
 * Confirming "log out" signs the account out (SettingActivity.logout).
 */
public class LogoutCallback implements ResultCallback {
    public final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        SettingActivity.logout(activity);
    }
}
