/*
 * Runs password login, WeChat login and phone binding, and turns their results, together with
 * token-refresh and unbind results from separate observers, into listener calls. Each constructor
 * stores one listener type, and requests run on the io scheduler with results delivered on the
 * main thread. Every result goes to the inherited onResult with a path string. onFailure switches
 * on that path, and for accepted logins and refreshes it stores the response in preferences and in
 * MainApplication before notifying the listener.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.WeChatLoginRequestInfo;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends StateResultHandler implements LoginCallbacks {

    /**
     * Used for toasts and as the context for the preference writes in onFailure.
     */
    public Activity activity;

    /**
     * Only the field matching the constructor used is set; onFailure calls these without null
     * checks.
     */
    public LoginListener loginListener;
    public RefreshListener refreshListener;
    public BindListener bindListener;
    public UnbindListener unbindListener;

    public LoginPresenter(Activity context, LoginListener listener) {
        super(context, listener);
        this.activity = context;
        this.loginListener = listener;
    }

    /**
     * 登录
     */
    public void login(String mobile, String password, String securityCode) {
        // Checks run in order and stop at the first failure, with a toast and no request: empty
        // mobile, then empty password, then a password under 6 characters. For example, "12345" is
        // rejected before any network call.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_enter_your_mobile_phone_number));
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_input_a_password));
            return;
        } else if (password.length() < 6) {
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.password_cannot_be_less_than_6_digits));
            return;
        }
        // Loading is shown only once validation has passed.
        loginListener.showLoading(MainApplication.sInstance.getString(R.string.signing_in));
        // Uses the shared ApiClient instance; securityCode is sent as given, without validation.
        ApiClient.InstanceHolder.instance.getService()
            .login(mobile, password, "YOUR_CLIENT_ID", ApiParamValue.Login.CLIENT_TYPE, securityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this, 401) {
                    @Override
                    public void onNext(Object t) {
                        // The item is cast to StateResult here and to LoginResponse in onFailure,
                        // so the /login service result must be a LoginResponse.
                        StateResult response = (StateResult) t;
                        onResult(response, "/login");
                    }

                    @Override
                    public void handleErrorBody(String result) {
                        LoginResponse loginResponse = JsonUtils2.fromJson(result, LoginResponse.class);
                        onResult(loginResponse, "/login");
                    }
                });
    }

    public void loginWithWeChat(String description, WeChatLoginRequestInfo info) {
        // Loading is shown only for a non-empty description. The result goes to /MOAuth, and any
        // error goes to the inherited onError3 without HttpErrorSubscriber.
        if (!TextUtils.isEmpty(description)) {
            loginListener.showLoading(description);
        }
        ApiClient.InstanceHolder.instance.getService()
                .loginWithWeChat(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    onResult(resp, "/MOAuth");
                }, this::onError3);
    }

    /**
     * 登录响应
     */
    @Override
    public void onFailure(StateResult response, String path) {
        // On /login and /token/refresh, code 3400010 shows a toast and returns before anything is
        // saved or any listener is called.
        switch (path) {
            case "/login":
                LoginResponse loginResp = (LoginResponse) response;
                if (loginResp.getCode() == 3400010) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.wrong_account_or_password_please_reenter));
                    return;
                }
                // The JSON form is stored in preferences under sp_login_info and the object in
                // MainApplication, so both are up to date when the listener runs.
                DeviceUtils.putPreference(activity, "sp_login_info", JsonUtils2.toJson(loginResp));
                MainApplication.sInstance.saveLoginInfo(loginResp);
                new Gson().toJson(loginResp);
                loginListener.onPasswordLogin(loginResp);
                break;
            case "/MOAuth":
                LoginResponse loginResponse = (LoginResponse) response;
                // The session is saved only when the response has no bind token; onMoAuthLogin is
                // called either way.
                if (TextUtils.isEmpty(loginResponse.getBindToken())) {
                    DeviceUtils.putPreference(activity, "sp_login_info", JsonUtils2.toJson(response));
                    MainApplication.sInstance.saveLoginInfo(loginResponse);
                }
                loginListener.onMoAuthLogin(loginResponse);
                break;
            // These results come from RefreshTokenObserver, which has already saved them in
            // MainApplication; this case saves again and also writes preferences.
            case "/token/refresh":
                LoginResponse refreshResponse = (LoginResponse) response;
                if (refreshResponse.getCode() == 3400010) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.wrong_account_or_password_please_reenter));
                    return;
                }
                DeviceUtils.putPreference(activity, "sp_login_info", JsonUtils2.toJson(refreshResponse));
                MainApplication.sInstance.saveLoginInfo(refreshResponse);
                refreshListener.onTokenRefreshed(refreshResponse);
                break;
            // Bind results can be success items or parsed error bodies from bindPhone; both reach
            // onBound without a code check here.
            case "/account/bind":
                bindListener.onBound(response);
                break;
            case "/account/unbind":
                unbindListener.onUnbound(response);
                break;
        }

    }


    public LoginPresenter(Activity activity, RefreshListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.refreshListener = listener;
    }


    public LoginPresenter(Activity activity, BindListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.bindListener = listener;
    }

    /**
     * Uses its own client with a different base URL rather than the shared instance. The 400
     * argument pairs with handleErrorBody, which parses the body as StateResult and reports it on
     * /account/bind, just like a success.
     */
    public void bindPhone(String securityCode) {
        bindListener.showLoading(MainApplication.sInstance.getString(R.string.binding_in_progress));
        new ApiClient("https://uaa.example", true).getService()
            .bindAccount("YOUR_CLIENT_ID", securityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this, 400) {
                    @Override
                    public void onNext(Object result) {
                        StateResult response = (StateResult) result;

                        new Gson().toJson(response);
                        onResult(response, "/account/bind");
                    }

                    @Override
                    public void handleErrorBody(String result) {
                        StateResult response = JsonUtils2.fromJson(result, StateResult.class);
                        onResult(response, "/account/bind");
                    }
                });
    }


    /**
     * UnbindObserver reports /account/unbind results through the presenter to this listener.
     */
    public LoginPresenter(Activity activity, UnbindListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.unbindListener = listener;
    }

}
