/*
 * Drives the account-binding screens and checks both what they show and the rows in the store. One
 * test binds WeChat through the WeChat entry screen and expects the row's label to turn to bound
 * and a social row tied to the account's uid. It then confirms the unbind dialog and expects the
 * social table to be empty. The other test seeds OAuth clients and binds with the bind helper,
 * then walks from the platform list into one platform's bindings.
 */
package com.belvara.iot.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belvara.iot.presentation.ui.account.BindSocialAccountActivity;
import com.belvara.iot.presentation.ui.common.OtherPlatformActivity;
import com.belvara.iot.presentation.ui.common.OtherPlatformBindActivity;
import com.belvara.iot.wxapi.WXEntryActivity;
import app.iot.common.widget.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: bind and unbind social (WeChat) and other platform accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest extends AccountTestSupport {

    @Test
    public void bindWeChatToTheSignedInAccountThenUnbindIt() {
        JsonObject account = account("13600000001", "secret1");
        signIn(account);
        // The screen starts with an empty thirdAccount list, and the next line expects the WeChat
        // row to read unbound.
        BindSocialAccountActivity bind = launch(BindSocialAccountActivity.class, new Intent().putExtra("thirdAccount", new ArrayList<String>()));
        assertEquals(text(R.string.unbound), bind.mBindWechat.getRightText());

        bind.mBindWechat.performClick();
        openNext(WXEntryActivity.class);
        waitFor("the binding", () -> bind.isWechatBound);
        assertEquals(text(R.string.bound), bind.mBindWechat.getRightText());
        // The binding is a social row keyed by the WeChat type and user, and its uid must match
        // the signed-in account's.
        assertEquals(Store.text(account, "uid"), Store.text(store.first("social", "key", "WECHAT/wechat-user"), "uid"));

        // unbinding asks first
        bind.mBindWechat.performClick();
        // Lets queued main-thread work run, so the confirm dialog exists before getLatestDialog
        // reads it.
        idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        waitFor("the unbinding", () -> !bind.isWechatBound);
        assertEquals(text(R.string.unbound), bind.mBindWechat.getRightText());
        // Unbinding removes the row itself, so the whole social table ends up empty.
        assertTrue(store.table("social").isEmpty());
    }

    /** A binding of the client pid on the platform, for the account. */
    public void bind(JsonObject account, String platform, String pid, String name) {
        // Inserts a client row holding the pid and name, and a bind row tying the account's uid to
        // that pid on the given platform. Each call adds one row of each kind.
        JsonObject client = new JsonObject();
        client.addProperty("pid", pid);
        client.addProperty("name", name);
        store.insert("oauthClients", client);
        JsonObject bound = new JsonObject();
        bound.addProperty("uid", Store.text(account, "uid"));
        bound.addProperty("platform", platform);
        bound.addProperty("pid", pid);
        store.insert("oauthBinds", bound);
    }

    @Test
    public void listTheBoundPlatformsAndOpenOnesBindings() {
        JsonObject account = account("13600000002", "secret2");
        signIn(account);
        bind(account, "01770173295", "speaker-cloud", "Speaker cloud"); // on the app's own platform
        bind(account, "speaker-cloud", "speaker-skill", "Speaker skill");
        bind(account, "other-cloud", "other-skill", "Other skill");

        OtherPlatformActivity platforms = launch(OtherPlatformActivity.class, new Intent());
        // Of the three binds, only the one on the app's own platform, pid speaker-cloud, is
        // expected in the list.
        waitFor("the list", () -> platforms.platforms.size() == 1);
        assertEquals("speaker-cloud", platforms.platforms.get(0).getPid());
        assertEquals(View.VISIBLE, platforms.mListView.getVisibility());
        ListView list = platforms.mListView;
        list.performItemClick(list, 0, 0);

        OtherPlatformBindActivity bindings = (OtherPlatformBindActivity) openNext(OtherPlatformBindActivity.class);
        // Tapping row 0 passes that row's pid on as the next screen's platformId.
        assertEquals("speaker-cloud", bindings.platformId);
        waitFor("the platform's bindings", () -> bindings.platforms.size() == 1);
        // This screen lists binds whose platform is speaker-cloud, so speaker-skill appears and
        // other-skill does not.
        assertEquals("speaker-skill", bindings.platforms.get(0).getPid());
    }
}
