/*
 * Shows a login-expired dialog at most once per activity class, keeping it in
 * application.deviceCache under the activity's class name. The first run creates the dialog
 * through showProgressDialog and sets its callback to open LoginActivity with isTokenExpire set to
 * true. Later runs reuse the cached dialog and show it again only if it is hidden.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;

import app.iot.common.widget.dialog.ConfirmDialog;

public class LoginExpiredTask implements Runnable {
    public final MainApplication application;

    public final Activity activity;

    public final AppBaseActivity baseActivity;

    public LoginExpiredTask(MainApplication application, Activity activity,
                            AppBaseActivity baseActivity) {
        this.application = application;
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void run() {
        // The key is the class name, so two instances of the same activity class share one cached
        // dialog.
        if (application.deviceCache.get(activity.getClass().getName()) == null) {
            final ConfirmDialog confirmDialog =
                baseActivity.showProgressDialog(activity, MainApplication.sInstance.getString(R.string.login_expired_please_login_again));
            confirmDialog.resultCallback =
                () -> activity.startActivity(new Intent(activity, LoginActivity.class)
                    .putExtra("isTokenExpire", true));
            application.deviceCache.put(activity.getClass().getName(), confirmDialog);
        } else if (!application.deviceCache.get(activity.getClass().getName()).isShowing()) {
            application.deviceCache.get(activity.getClass().getName()).show();
        }
    }
}
