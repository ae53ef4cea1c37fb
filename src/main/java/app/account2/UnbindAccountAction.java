/*
 * Unbinds a WeChat account when a result callback fires. It takes the login presenter held by the
 * bind-social-account screen and shows an "unbinding" message through that presenter's unbind
 * listener. It then sends the unbind request on an IO thread and delivers the reply on the main
 * thread to an UnbindObserver built from the presenter.
 */
package app.account2;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.account.BindSocialAccountActivity;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.login.LoginPresenter;
import app.login.UnbindObserver;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnbindAccountAction implements ResultCallback {
    public final BindSocialAccountActivity activity;

    public UnbindAccountAction(BindSocialAccountActivity bindSocialAccountActivity) {
        this.activity = bindSocialAccountActivity;
    }

    @Override
    public void onResult() {
        LoginPresenter presenter = (LoginPresenter) activity.unbindPresenter;
        String text = MainApplication.sInstance.getString(R.string.unbinding);
        presenter.unbindListener.showLoading(text);

        // A new client is built for each call instead of the shared ApiClient instance that
        // VerifyPresenter uses; the true flag goes to its constructor unchanged.
        ApiClient client = new ApiClient("https://uaa-openapi.example", true);
        client.getService().unbindAccount("WECHAT", "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnbindObserver(presenter, presenter, 401));
    }
}
