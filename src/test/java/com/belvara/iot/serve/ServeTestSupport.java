package com.belvara.iot.serve;

import android.app.Activity;
import android.widget.ListView;

import com.belvara.iot.account.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import cloud.HubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the serve and scenes tests share, beyond the account tests' cloud and waiting: the cloud's
 * websocket hub on loopback (the app reaches it through "hub.url") and a signed-in account.
 */
public abstract class ServeTestSupport extends AccountTestSupport {
    public HubServer hub;
    public JsonObject account;

    @Before
    public void startHub() throws Exception {
        hub = HubServer.start(cloud, 0);
        System.setProperty("hub.url", hub.url());
        account = account("13900000002", "secret");
        signIn(account);
    }

    @After
    public void stopHub() throws Exception {
        hub.stop(1000);
        System.clearProperty("hub.url");
    }

    /** The activity that the app started last, launched as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        return expected.cast(openNext(expected));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the row of a list as a user would. */
    public static void clickRow(ListView list, int position) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
