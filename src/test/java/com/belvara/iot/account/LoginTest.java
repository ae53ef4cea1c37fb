package com.belvara.iot.account;

import android.content.Intent;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.presentation.ui.register.RegisterActivity;
import com.belvara.iot.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: log in with phone and password, and with WeChat; the session is saved and the next start
 * refreshes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestSupport {

    @Test
    public void passwordLoginSavesTheSessionAndTheNextStartRefreshesIt() {
        JsonObject account = account("13800000001", "secret1");
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("fromStart", true));
        login.mLoginNameEt.setText("13800000001");
        login.mLoginPasswordEt.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);

        JsonObject token = store.first("tokens", "uid", Store.text(account, "uid"));
        assertEquals(Store.text(token, "access_token"), MainApplication.sInstance.getLoginInfo().getAccess_token());
        assertTrue(((String) app.common.json.DeviceUtils.getPreference(login, "sp_login_info", ""))
                .contains(Store.text(token, "refresh_token")));
        assertEquals(text(R.string.login_successful), toast());
        started(MainActivity.class);

        // the next start sends the saved refresh token and keeps the new session
        String oldRefresh = Store.text(token, "refresh_token");
        launch(StartPageActivity.class, new Intent());
        waitFor("the refresh", () -> !oldRefresh.equals(MainApplication.sInstance.getLoginInfo().getRefresh_token()));
        assertNull(store.first("tokens", "refresh_token", oldRefresh));
        assertEquals(Store.text(store.first("tokens", "uid", Store.text(account, "uid")), "access_token"),
                MainApplication.sInstance.getLoginInfo().getAccess_token());
    }

    @Test
    public void weChatLoginSignsInTheAccountBoundToTheWeChatUser() {
        JsonObject account = account("13800000002", "secret2");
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
    public void weChatLoginOfAnUnboundUserAsksToBindAPhone() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.iv_wechat_login).performClick();
        openNext(WXEntryActivity.class);
        waitForStart();
        RegisterActivity register = (RegisterActivity) openNext(RegisterActivity.class);

        assertEquals(3, register.intoPageType);
        assertEquals(Store.text(store.table("bindTokens").get(0), "bindToken"), register.bindToken);
        assertNull(MainApplication.sInstance.getLoginInfo());
        assertNotEquals(true, login.isFinishing());
    }
}
