/*
 * Final step of phone sign-up and password reset: the user types a password twice, and the screen
 * either registers the phone number or resets its password, then logs in with that password. The
 * launching intent supplies the mode, token, phone number, verification code, bind token and area
 * code. Each request runs on an IO thread and its result comes back to this activity through the
 * presenter callbacks. A successful register or reset triggers login, login in mode 3 triggers
 * phone binding, and the chain ends in jumpToMain, which closes the login and register screens.
 */
package com.belvara.iot.presentation.ui.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.RegisterResponse;
import com.belvara.iot.bean.ResetPasswordResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.login.LoginCallbacks;
import app.login.LoginPresenter;
import app.user.password.PasswordContract;
import app.user.password.PasswordPresenter;
import app.user.password.ResetPasswordCallback;
import app.user.register.RegisterCallback;
import app.user.register.RegisterContract;
import app.user.register.RegisterPresenter;
import app.ui.helper.DcaUtils;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 注册完成流程
 */
public class RegisterFinishActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        RegisterContract.RegisterView, PasswordContract.ResetPasswordView, LoginCallbacks.LoginListener, LoginCallbacks.BindListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_logo_content)
    public TextView mTvLogoContent;
    @BindView(R.id.et_register_password)
    public EditText mRegisterPasswordEt;
    @BindView(R.id.et_register_again_password)
    public EditText mRegisterAgainPasswordEt;

    /**
     * 页面类型：1 注册，2 重置密码，3 注册后绑定号码
     */
    public int pageType;
    /**
     * Four presenters are kept because each is built around a different callback interface this
     * activity implements; code below casts them back to their concrete presenter classes, so the
     * types created in initData must stay as they are.
     */
    public RegisterContract registerPresenter;
    public PasswordContract resetPresenter;
    public LoginCallbacks loginPresenter;
    public LoginCallbacks bindPresenter;
    /**
     * These defaults are replaced in initData; getStringExtra returns null for any extra the
     * intent lacks, so after initData each of these may be null.
     */
    public String token = "";
    public String phoneNumber = "";
    public String verifyCode = "";
    public String bindToken = "";

    /**
     * Sent with the login request in submitPassword; replaced by the areaCode extra in initData,
     * which gives null if the extra is absent.
     */
    public String areaCode = "1";

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra falls back to mode 1, registration.
        pageType = intent.getIntExtra("intoPageType", 1);
        token = intent.getStringExtra("token");
        phoneNumber = intent.getStringExtra("phoneNumber");
        int type = pageType;
        verifyCode = intent.getStringExtra("verifyCode");
        bindToken = intent.getStringExtra("bindToken");
        setupTitle();
        // Mode 2 shows the reset prompt; modes 1, 3 and any other value show the fill-in-password
        // prompt.
        mTvLogoContent.setText(pageType == 2 ? getString(R.string.hello_please_reset_your_password) : getString(R.string.hello_please_fill_in_the_password));
        registerPresenter = new RegisterPresenter(this, this);
        resetPresenter = new PasswordPresenter(this, this);
        // The casts pick which listener each LoginPresenter is built with, since this activity
        // implements both interfaces; loginPresenter reports login results and bindPresenter
        // reports binding results.
        loginPresenter = new LoginPresenter(this, (LoginCallbacks.LoginListener) this);
        bindPresenter = new LoginPresenter(this, (LoginCallbacks.BindListener) this);
        areaCode = getIntent().getStringExtra("areaCode");
    }

    @Override
    public void initView() {
        setTransparentStatusBar();
    }


    /**
     * 初始化标题栏
     */
    private void setupTitle() {
        mViewTitle.setTitleContent("");
        setLeftVisible(mViewTitle, true);
        setRightVisible(mViewTitle, false);
        mViewTitle.setTitleBackgroundColor(getResources().getColor(R.color.transparent));//背景设为透明色
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_finish;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.btn_register_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_finish:
                // Checks run in this order and stop at the first failure, so only one toast
                // appears. Example: "  ab  " trims to length 2 and fails the length check before
                // the space check; "abc 1234" passes the length check with 8 and then fails the
                // space check.
                String password = Logger2.textOf(mRegisterPasswordEt);
                String againPassword = Logger2.textOf(mRegisterAgainPasswordEt);
                if (TextUtils.isEmpty(password)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_input_a_password));
                } else if (password.trim().length() < 6) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_password_must_be_6_digits_or_more));
                } else if (password.indexOf(" ") != -1 || againPassword.indexOf(" ") != -1) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_set_the_correct_password_format));
                } else if (TextUtils.isEmpty(againPassword)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_password_cannot_be_empty_again));
                } else if (!password.equals(againPassword)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_two_password_inputs_are_inconsistent));
                } else {
                    // Modes 1 and 3 both register; mode 2 and any unknown mode take the reset
                    // path.
                    switch (pageType) {
                        case 1:
                        case 3: {
                            RegisterPresenter register = (RegisterPresenter) registerPresenter;
                            register.view.showLoading(MainApplication.sInstance.getString(R.string.registering_account));
                            // The register body is a JSON object holding the password, the token
                            // from the intent, the phone number and a pid.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("password", password);
                            map.put("token", token);
                            map.put("phoneNumber", phoneNumber);
                            map.put("pid", "YOUR_PID");
                            String json = JsonUtils2.toJson(map);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            // The call runs on an IO thread and delivers on the main thread, so
                            // the callback may touch views; success arrives in onRegistered.
                            ApiClient.InstanceHolder.instance.getService().registerByPhone(body).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterCallback(register, register, 400));
                            break;
                        }
                        case 2:
                        default: {
                            PasswordPresenter reset = (PasswordPresenter) resetPresenter;
                            reset.view.showLoading(MainApplication.sInstance.getString(R.string.resetting_password));
                            // Reset passes its fields as separate arguments rather than a JSON
                            // body and adds the verification code; success arrives in
                            // onPasswordReset.
                            ApiClient.InstanceHolder.instance.getService().resetPasswordByPhone(password, token, phoneNumber, "YOUR_PID", verifyCode)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResetPasswordCallback(reset, reset, 400));
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRegistered(RegisterResponse response) {
        submitPassword();
    }

    @Override
    public void onPasswordReset(ResetPasswordResponse response) {
        submitPassword();
    }

    /**
     * Re-reads the first password field, which by now has passed validation and been accepted by
     * the server, and logs in with it; the result arrives in onPasswordLogin.
     */
    public final void submitPassword() {
        String password = Logger2.textOf(mRegisterPasswordEt);
        ((LoginPresenter) loginPresenter).login(phoneNumber, password, areaCode);
    }

    @Override
    public void onPasswordLogin(LoginResponse response) {
        // Stores the logged-in user and access token before either branch, so the mode 3 bind
        // request runs with login state already set.
        DcaUtils.login(response.getUser(), response.getAccess_token());
        String json = new Gson().toJson(response);
        // Only mode 3 binds the phone with bindToken; onBound then ends the flow through
        // jumpToMain, the same as the other modes.
        if (pageType == 3) {
            ((LoginPresenter) bindPresenter).bindPhone(bindToken);
        } else {
            jumpToMain();
        }
    }

    @Override
    public void onMoAuthLogin(LoginResponse response) {

    }

    @Override
    public void onBound(StateResult response) {
        jumpToMain();
    }

    public final void jumpToMain() {
        // Ends the whole sign-in flow: after the toast and an EventMessage2 with code 56 are
        // posted, the login and register screens held in ActivityStack are finished and then this
        // one, so Back does not return to them.
        MainApplication.sInstance.disconnectRemote();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.login_successful));
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(56));
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        ActivityStack.getInstance().finishActivity(RegisterActivity.class);
        finish();
    }
}
