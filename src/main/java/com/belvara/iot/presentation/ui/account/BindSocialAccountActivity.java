/*
 * Shows whether a WeChat account is linked and lets the user bind or unbind it. The starting state
 * comes from the thirdAccount list passed in the intent. Binding sends a WeChat auth request. The
 * returned code arrives as event code 0 and is sent as a WeChat login through loginPresenter. If
 * onMoAuthLogin gets a bind token, bindPresenter binds it, and onBound marks the row bound.
 * Unbinding opens a progress dialog with UnbindAccountAction as its result callback, and onUnbound
 * resets the row. Both outcomes post an EventMessage2 with code 2.
 */
package com.belvara.iot.presentation.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.WeChatLoginRequestInfo;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

import app.account2.UnbindAccountAction;
import app.login.LoginCallbacks;
import app.login.LoginPresenter;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

/**
 * Implements the login, bind and unbind listeners so that each of the three presenters reports
 * back to this activity.
 */
public class BindSocialAccountActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, LoginCallbacks.LoginListener, LoginCallbacks.UnbindListener, LoginCallbacks.BindListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.view_item_bind_wechat)
    public ItemView mBindWechat;

    public List<String> boundAccounts = null;

    /*第三方登录回调*/
    public LoginCallbacks loginPresenter = null;

    /*绑定账户回调*/
    public LoginCallbacks bindPresenter = null;

    /*解绑账户回调*/
    public LoginCallbacks unbindPresenter = null;

    /**
     * Decides what the next tap on the WeChat row does: unbind when true, start a WeChat auth
     * request when false.
     */
    public boolean isWechatBound = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        switch (message.code) {
            //第三方登录回调
            case 0:
                // The data for code 0 is the WeChat auth code as a String. It becomes the login
                // certificate.
                String code = (String) message.data;
                WeChatLoginRequestInfo testInfo = buildLoginRequest(code);
                JsonUtils2.toJson(testInfo);
                ((LoginPresenter) loginPresenter).loginWithWeChat("", buildLoginRequest(code));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_social_account;
    }

    @Override
    public void initData() {
        //获取已经绑定的第三方账号。如果不为空，表示已经绑定过对应第三方账号；反之没有
        boundAccounts = (List<String>) getIntent().getSerializableExtra("thirdAccount");

        // There is one presenter per listener type, so login, bind and unbind results arrive in
        // separate methods.
        loginPresenter = new LoginPresenter((Activity) BindSocialAccountActivity.this, (LoginCallbacks.LoginListener) BindSocialAccountActivity.this);
        bindPresenter = new LoginPresenter((Activity) BindSocialAccountActivity.this, (LoginCallbacks.BindListener) BindSocialAccountActivity.this);
        unbindPresenter = new LoginPresenter((Activity) BindSocialAccountActivity.this, (LoginCallbacks.UnbindListener) BindSocialAccountActivity.this);

        mBindWechat.setLeftIcon(R.drawable.ic_wechat_default_small);
        mBindWechat.setItemName(MainApplication.sInstance.getString(R.string.wechat));
        // The row starts as unbound, and the loop below switches it to bound when WECHAT is
        // listed.
        mBindWechat.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.unbound), Color.parseColor("#0E6CAE"));

        //使用第三方服务登录的初始状态
        for (String otherAccountName : boundAccounts) {
            if (otherAccountName.equals("WECHAT")) {
                isWechatBound = true;
                mBindWechat.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.bound), Color.parseColor("#24BA33"));
            }
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.social_account_binding), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBound(StateResult state) {
        // Both the flag and the row change together, so the next tap unbinds.
        isWechatBound = true;
        mBindWechat.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.bound), Color.parseColor("#24BA33"));

        // Code 2 is the message code on which AccountInfoActivity refreshes its profile.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2<>(2, "bindOtherAccountSuccess"));
    }

    @Override
    public void onUnbound(StateResult state) {
        // Resets the flag so the next tap starts binding again.
        isWechatBound = false;
        mBindWechat.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.unbound), Color.parseColor("#0E6CAE"));

        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2<>(2, "unBindOtherAccountSuccess"));
    }

    @Override
    public void onMoAuthLogin(LoginResponse response) {
        String bindToken = response.getBindToken();
        //绑定token不为空，表示没有绑定账户。
        if (!TextUtils.isEmpty(response.getBindToken())) {
            ((LoginPresenter) bindPresenter).bindPhone(bindToken);
        } else {
            // With no bind token, the code only shows a toast and makes no bind call.
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_account_has_been_bound));
        }
    }

    @Override
    public void onPasswordLogin(LoginResponse response) {

    }

    @OnClick(R.id.view_item_bind_wechat)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_item_bind_wechat: //微信解绑或绑定
                // The flag set in initData, onBound or onUnbound picks the branch.
                if (isWechatBound) {
                    showProgressDialog(this, MainApplication.sInstance.getString(R.string.unbound_)).resultCallback = new UnbindAccountAction(this);
                } else { //微信绑定
                    IWXAPI api = DeviceUtils.createWxApi(BindSocialAccountActivity.this, "YOUR_WECHAT_APP_ID", true);
                    // The app is registered before the install check and before sending the
                    // request.
                    api.registerApp("YOUR_WECHAT_APP_ID", 0L);
                    boolean isInstalled = api.isWXAppInstalled();
                    if (!isInstalled) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_install_wechat_client_first));
                        return;
                    }
                    // The snsapi_userinfo scope asks for user info access, and the state value
                    // wechat_bind is returned with the WeChat auth response.
                    SendAuth.Req authRequest = new SendAuth.Req();
                    authRequest.scope = "snsapi_userinfo";
                    authRequest.state = "wechat_bind";
                    api.sendReq(authRequest);
                }
                break;
        }
    }

    /**
     * 微信登录访问参数
     */
    public WeChatLoginRequestInfo buildLoginRequest(String certificate) {
        // Id and type are both the brand followed directly by the model, with no separator. For
        // example, brand "google" and model "Pixel 7" give "googlePixel 7". The certificate is the
        // auth code passed in.
        WeChatLoginRequestInfo wxLoginRequest = new WeChatLoginRequestInfo();
        WeChatLoginRequestInfo.AppLoginInfoBean appLoginInfo = new WeChatLoginRequestInfo.AppLoginInfoBean();

        appLoginInfo.setId(Build.BRAND + Build.MODEL);
        appLoginInfo.setOs(Build.VERSION.RELEASE);
        appLoginInfo.setType(Build.BRAND + Build.MODEL);
        appLoginInfo.setAppVersion(d.i.a.a.d.m.q.AppUtils.getVersionName(this));
        appLoginInfo.setName(getPackageName());

        wxLoginRequest.setClientType("ANDROID");
        wxLoginRequest.setType("WECHAT");
        wxLoginRequest.setPid("YOUR_PID");
        wxLoginRequest.setCertificate(certificate);
        wxLoginRequest.setAppLoginInfo(appLoginInfo);
        return wxLoginRequest;
    }

}
