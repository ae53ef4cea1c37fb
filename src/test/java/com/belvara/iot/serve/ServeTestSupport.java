package com.belvara.iot.serve;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.belvara.iot.account.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import app.common.json.DeviceUtils;
import cloud.Store;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.presentation.ui.serve.ServeFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the serve and scenes tests share, beyond the account tests' cloud and waiting: the cloud's
 * websocket hub on loopback (the app reaches it through "hub.url"), a signed-in account and the main screen.
 */
public abstract class ServeTestSupport extends AccountTestSupport {
    public JsonObject account;

    @Before
    public void startHubAndSignIn() throws Exception {
        startHub();
        account = account("13900000002", "secret");
        signIn(account);
        // the profile as the app keeps it once loaded
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", Store.text(account, "uid"));
        profile.addProperty("phoneNumber", Store.text(account, "phoneNumber"));
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", profile.toString());
    }

    /** The main screen as the app opens it after sign-in, switched to a tab by its bottom button. */
    public static MainActivity mainTab(int tabId) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        opened.add(controller);
        controller.windowFocusChanged(true);
        MainActivity main = controller.get();
        tap(main.mBottomTab.findViewById(tabId));
        return main;
    }

    /** Opens the screen behind a tile of the services tab, as a user taps it. */
    public static <T extends Activity> T serveTile(int position, Class<T> expected) {
        ServeFragment tab = mainTab(com.kunluiot.app.R.id.tab_serve).serveFragment;
        clearStarted();
        tab.childrenFragment.mGridView.performItemClick(null, position, position);
        idle();
        return next(expected);
    }

    /** The activity that the app started last, launched as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        return expected.cast(openNext(expected));
    }

    /** Taps the view as a user does, and lets the app react (a click's debounce ends once it has). */
    public static void tap(android.view.View view) {
        view.performClick();
        idle();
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
