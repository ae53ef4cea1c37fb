/*
 * Runs the login flows end to end and asserts on the session the app keeps. Password login must
 * put the store's access token into MainApplication's login info, write the refresh token into the
 * sp_login_info preference and start MainActivity. A later StartPageActivity launch must swap that
 * refresh token for a new one. WeChat login either signs in the account that a social row already
 * ties to the WeChat user, or sends the user through phone registration with a bind token and
 * binds afterwards.
 */
package com.belvara.iot.account;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.presentation.ui.mine.MineFragment;
import com.belvara.iot.presentation.ui.register.RegisterActivity;
import com.belvara.iot.presentation.ui.register.RegisterFinishActivity;
import com.belvara.iot.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: log in with phone and password, and with WeChat (a new WeChat user registers a phone to bind);
 * the session is saved and the next start refreshes it; the Mine tab's header shows who logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestSupport {

    @Test
    public void passwordLoginSavesTheSessionAndTheNextStartRefreshesIt() {
        JsonObject account = account("13800000001", "secret1");
        // fromStart is set because this test later expects MainActivity to be started after the
        // login.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("fromStart", true));
        login.mLoginNameEt.setText("13800000001");
        login.mLoginPasswordEt.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishes once the login succeeds, so its finishing is the sign that the
        // session is in place.
        waitFor("the login", login::isFinishing);

        // The tokens row for this uid holds the pair the app must now carry.
        JsonObject token = store.first("tokens", "uid", Store.text(account, "uid"));
        assertEquals(Store.text(token, "access_token"), MainApplication.sInstance.getLoginInfo().getAccess_token());
        assertTrue(((String) app.common.json.DeviceUtils.getPreference(login, "sp_login_info", ""))
                .contains(Store.text(token, "refresh_token")));
        assertEquals(text(R.string.login_successful), toast());
        started(MainActivity.class);

        // the next start sends the saved refresh token and keeps the new session
        String oldRefresh = Store.text(token, "refresh_token");
        launch(StartPageActivity.class, new Intent());
        // Polls until the in-memory refresh token differs from the saved one, which means the
        // start page has finished the refresh.
        waitFor("the refresh", () -> !oldRefresh.equals(MainApplication.sInstance.getLoginInfo().getRefresh_token()));
        // The old refresh token's row is gone, so that token cannot be used again.
        assertNull(store.first("tokens", "refresh_token", oldRefresh));
        // The uid's tokens row now holds the new access token, and the app must carry that one
        // rather than the old one.
        assertEquals(Store.text(store.first("tokens", "uid", Store.text(account, "uid")), "access_token"),
                MainApplication.sInstance.getLoginInfo().getAccess_token());
    }

    @Test
    public void weChatLoginSignsInTheAccountBoundToTheWeChatUser() {
        JsonObject account = account("13800000002", "secret2");
        // Seeds the link the WeChat login looks up: the key is type/user, and the uid names the
        // account to sign in.
        JsonObject social = new JsonObject();
        social.addProperty("key", "WECHAT/wechat-user");
        social.addProperty("type", "WECHAT");
        social.addProperty("uid", Store.text(account, "uid"));
        store.insert("social", social);

        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.iv_wechat_login).performClick();
        openNext(WXEntryActivity.class);
        waitFor("the WeChat login", login::isFinishing);

        assertEquals(Store.text(store.first("tokens", "uid", Store.text(account, "uid")), "access_token"),
                MainApplication.sInstance.getLoginInfo().getAccess_token());
    }

    @Test
    public void weChatLoginOfAnUnboundUserRegistersAPhoneAndBindsIt() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.iv_wechat_login).performClick();
        openNext(WXEntryActivity.class);
        waitForStart();
        RegisterActivity register = (RegisterActivity) openNext(RegisterActivity.class);
        // Page type 3 is the register-and-bind path. The screen must carry the token from the
        // store's only bindTokens row.
        assertEquals(3, register.intoPageType);
        assertEquals(Store.text(store.table("bindTokens").get(0), "bindToken"), register.bindToken);
        // No one is signed in until the new phone is registered.
        assertNull(MainApplication.sInstance.getLoginInfo());

        // the image code first, then the SMS code
        waitFor("the image code", () -> !register.requestId.isEmpty());
        register.mRegisterNameEt.setText("13800000003");
        register.mVerImageCodeEt.setText(Store.text(store.first("captchas", "rid", register.requestId), "text"));
        register.mRegisterNextBtn.performClick();
        // The first Next checks the image code, and only after that does the SMS code's row
        // appear.
        waitFor("the SMS code's row", () -> register.mVerCodeLL.getVisibility() == View.VISIBLE);
        register.mViewSmsCode.mFlVerCode.performClick();
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", "13800000003") != null);
        register.mVerCodeEt.setText(smsCode("13800000003"));
        register.mRegisterNextBtn.performClick();
        waitForStart();
        finish((RegisterFinishActivity) openNext(RegisterFinishActivity.class), "secret3");

        String uid = Store.text(store.first("accounts", "phoneNumber", "13800000003"), "uid");
        // getUid is numeric, so String.valueOf turns it into text to compare with the store's uid.
        assertEquals(uid, String.valueOf(MainApplication.sInstance.getLoginInfo().getUid()));
        // The binding follows the sign-in, so it is awaited instead of read at once.
        waitFor("the binding", () -> !store.table("social").isEmpty());
        assertEquals(uid, Store.text(store.first("social", "key", "WECHAT/wechat-user"), "uid"));
    }

    @Test
    public void loggingInFromTheMineTabShowsTheAccountInItsHeader() {
        account("13800000004", "secret4");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        MineFragment mine = main.mineFragment;
        // Before login the header's name is empty.
        assertEquals("", mine.mUserNameTv.getText().toString());
        mine.getView().findViewById(R.id.ll_user_info).performClick();
        LoginActivity login = (LoginActivity) openNext(LoginActivity.class);
        login.mLoginNameEt.setText("13800000004");
        login.mLoginPasswordEt.setText("secret4");
        login.findViewById(R.id.btn_login).performClick();
        // Once the account is signed in, the header is expected to read Nick followed by the
        // phone. It is polled because it updates after the login.
        waitFor("the header", () -> "Nick 13800000004".equals(mine.mUserNameTv.getText().toString()));
    }
}
