/*
 * Drives the login screen: taps handled in onViewClicked start a password login through the
 * presenter, a WeChat authorization request, registration, password reset or region picking.
 * Results come back two ways: the presenter calls onPasswordLogin or onMoAuthLogin, and event-bus
 * messages reach handleMessage2 carrying either a WeChat authorization code (code 0) or a picked
 * region (code 61). The selected region is shared state: initView may restore it from preferences,
 * handleMessage2 replaces and stores it along with the server domain, and the password login sends
 * its telephone code.
 */
package com.belvara.iot.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.HttpConfig;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.RegionBean;
import com.belvara.iot.bean.WeChatLoginRequestInfo;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.presentation.ui.register.RegionSelectActivity;
import com.belvara.iot.presentation.ui.register.RegisterActivity;
import com.belvara.lxlibrary.view.widget.ClearEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.api.ApiClient;
import app.login.LoginCallbacks;
import app.login.LoginPresenter;
import app.ui.helper.DcaUtils;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.log.Logger2;

/**
 * 类描述：登录
 */
public class LoginActivity extends AppBaseActivity implements LoginCallbacks.LoginListener{
    @BindView(R.id.et_login_name)
    public ClearEditText mLoginNameEt;

    @BindView(R.id.et_login_password)
    public EditText mLoginPasswordEt;

    @BindView(R.id.country_code)
    public TextView countryName;

    public LoginCallbacks presenter;

    /**
     * Default region kept when initView skips restoration and nothing has been picked yet; its
     * telephone code "86" goes with every password login until another region is chosen.
     */
    public RegionBean selectedRegion = new RegionBean("China","86");

    /**
     * Shared finish path for both login kinds. When opened with isTokenExpire it only closes,
     * skipping the toast, disconnectRemote and the posted event; with fromStart it opens
     * MainActivity before closing, otherwise closing returns to the launching screen.
     */
    public final void onLoginSuccess() {

        if (getIntent().getBooleanExtra("isTokenExpire", false)) {
            finish();
            return;
        }
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.login_successful));
        // In a password login this runs before onPasswordLogin calls connectRemote, so the remote
        // side is disconnected and then connected afresh.
        MainApplication.sInstance.disconnectRemote();
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(56));
        if (getIntent().getBooleanExtra("fromStart", false)){
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();

    }

    @Override
    public void handleMessage2(EventMessage2 msg) {
        switch (msg.code) {
            case 0:
                // WeChat authorization code
                String code = (String) msg.data;
                String loadingText = MainApplication.sInstance.getString(R.string.signing_in);
                WeChatLoginRequestInfo info = new WeChatLoginRequestInfo();
                WeChatLoginRequestInfo.AppLoginInfoBean loginInfo = new WeChatLoginRequestInfo.AppLoginInfoBean();
                // Id and type both hold brand and model joined with no separator, so they carry
                // the same string.
                loginInfo.setId(Build.BRAND + Build.MODEL);
                loginInfo.setOs(Build.VERSION.RELEASE);
                loginInfo.setType(Build.BRAND + Build.MODEL);
                loginInfo.setAppVersion(d.i.a.a.d.m.q.AppUtils.getVersionName(this));
                loginInfo.setName(getPackageName());
                info.setClientType("ANDROID");
                info.setType("WECHAT");
                info.setPid("YOUR_PID");
                info.setCertificate(code);
                info.setAppLoginInfo(loginInfo);
                ((LoginPresenter) presenter).loginWithWeChat(loadingText, info);
                break;
            case 61:
                // region selected
                selectedRegion = (RegionBean) msg.data;
                countryName.setText(selectedRegion.getName());
                JsonUtils2.toJson(selectedRegion);

                // Telephone code "86" selects the China domain and any other code, for example
                // "1", the international one; the region JSON is stored too so initView can
                // restore it on a later launch.
                if ("86".equals(selectedRegion.getTelCode())) {
                    DeviceUtils.putPreference(this, "domain_", HttpConfig.CHINADOMAIN);
                } else {
                    DeviceUtils.putPreference(this, "domain_", HttpConfig.INTERNATIONDOMAIN);
                }
                DeviceUtils.putPreference(this, "regionBean", JsonUtils2.toJson(selectedRegion));

                ApiClient.getInstance();

                break;
        }
    }

    @Override
    public void initView() {
        setTransparentStatusBar();

        // Restoration runs only when isChinese() is false; otherwise the field default stays and
        // the label is not set here. A stored region wins; with none stored, isChina() picks
        // China/86 or United States/1 and writes the matching domain, but the region itself is
        // stored only once the user picks one.
        if (!d.i.a.a.d.m.q.AppUtils.isChinese()) {
            String regionBeanJson = DeviceUtils.getPreference(LoginActivity.this, "regionBean", "").toString();
            if (!TextUtils.isEmpty(regionBeanJson)) {
                selectedRegion = JsonUtils2.fromJson(regionBeanJson, RegionBean.class);
            } else {
                if (d.i.a.a.d.m.q.AppUtils.isChina()) {
                    selectedRegion = new RegionBean("中国", "86");
                    DeviceUtils.putPreference(this, "domain_", HttpConfig.CHINADOMAIN);
                } else {
                    selectedRegion = new RegionBean("United States of America", "1");
                    DeviceUtils.putPreference(this, "domain_", HttpConfig.INTERNATIONDOMAIN);
                }
            }
            countryName.setText(selectedRegion.getName());
            ApiClient.getInstance();
        }
    }

    @Override
    public void initData() {
        // Must be set before any click or event handling, because those paths cast this field to
        // LoginPresenter.
        presenter = new LoginPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_login, R.id.iv_wechat_login,R.id.tv_forget_password, R.id.tv_jump_register, R.id.country_code_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                ((LoginPresenter) presenter).login(Logger2.textOf(mLoginNameEt),
                        Logger2.textOf(mLoginPasswordEt),
                        selectedRegion.getTelCode());

                break;
            case R.id.iv_wechat_login:
                IWXAPI api = DeviceUtils.createApi(this, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID", 0L);
                // When isWXAppInstalled() is false no authorization request is sent; a toast asks for the WeChat
                // client instead.
                if (api.isWXAppInstalled()) {
                    // ask WeChat for user authorization
                    SendAuth.Req authRequest = new SendAuth.Req();
                    // The state value is returned unchanged with the authorization result, which
                    // lets the response be matched to this request.
                    authRequest.scope = "snsapi_userinfo";
                    authRequest.state = "wechat_login";
                    api.sendReq(authRequest);
                } else {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_install_wechat_client_first));
                }
                break;
            case R.id.tv_jump_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // RegisterActivity serves several flows chosen by intoPageType: 1 is registration
                // here, 2 password reset below, 3 binding from onMoAuthLogin.
                intent.putExtra("intoPageType", 1);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                Intent forgetPasswordIntent = new Intent(this, RegisterActivity.class);
                forgetPasswordIntent.putExtra("intoPageType", 2);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.country_code_root:
                startActivity(new Intent(this, RegionSelectActivity.class));
                break;
        }
    }

    /**
     * Launches without extras, so onLoginSuccess neither starts MainActivity nor takes the
     * token-expiry shortcut.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPasswordLogin(LoginResponse response) {
        // Credentials are recorded and saved before onLoginSuccess finishes the screen, and
        // connectRemote runs last, after onLoginSuccess has called disconnectRemote.
        DcaUtils.login(response.getUser(), response.getAccess_token());
        MainApplication.sInstance.saveLoginInfo(response);
        onLoginSuccess();
        MainApplication.sInstance.connectRemote();
    }

    @Override
    public void onMoAuthLogin(LoginResponse response) {
        // A non-empty bindToken means binding is still needed: the token goes to RegisterActivity
        // as page type 3 and this screen stays open; otherwise the user and token are recorded and
        // the shared success path runs.
        if (!TextUtils.isEmpty(response.getBindToken())) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("intoPageType", 3);
            intent.putExtra("bindToken", response.getBindToken());
            startActivity(intent);
        }else {
            DcaUtils.login(response.getUser(), response.getAccess_token());
            onLoginSuccess();
        }
    }
}
