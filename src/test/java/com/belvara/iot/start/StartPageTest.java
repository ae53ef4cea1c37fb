/*
 * Robolectric tests of where the start screen leads. Each test may seed app versions with release
 * and a saved login with signIn, then launches StartPageActivity and checks the activity it
 * starts, the dialog it shows and the login it keeps. The installed version code is the baseline:
 * the same code gives no offer, code + 1 an optional offer, and code + 1 with force 1 a forced
 * one. release stores a version row together with an install file of the same name, so a confirmed
 * download finds its file unless a test removes it.
 */
package com.belvara.iot.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.belvara.iot.MainApplication;
import com.belvara.iot.account.AccountTestSupport;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.common.json.DeviceUtils;
import app.iot.common.widget.dialog.ConfirmDialog;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: StartPageActivity through the real MainApplication against the cloud stand-in, its upgrade check
 * (a newer, the same, a forced version), the refresh of a saved login, and the move to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest extends AccountTestSupport {

    @Test
    public void withoutASavedLoginTheStartMovesOnToTheMainScreen() {
        // No login is saved here, so the start goes straight on and closes itself.
        StartPageActivity page = launch(StartPageActivity.class, null);
        waitForStart();
        started(MainActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSameVersionAsksNothingAndTheSavedLoginIsRefreshed() {
        // The same code as the installed app and not forced, so no dialog may appear.
        release(installedVersion(), "1.0.0", 0);
        // old is the token row issued at sign-in, and the checks below compare the refreshed login
        // against it.
        JsonObject old = signIn(account("13900000031", "secret"));
        launch(StartPageActivity.class, null);
        waitForStart();
        started(MainActivity.class);
        assertNull("no upgrade offered", ShadowDialog.getLatestDialog());

        LoginResponse saved = MainApplication.sInstance.getLoginInfo();
        // Finding a token row by the saved refresh token proves the saved pair was issued by the
        // store. A refresh_token different from old's shows it is a new pair.
        JsonObject issued = store.first("tokens", "refresh_token", saved.getRefresh_token());
        assertNotNull("the saved login holds the tokens the cloud issued now", issued);
        assertEquals(Store.text(old, "uid"), Store.text(issued, "uid"));
        assertEquals(Store.text(issued, "access_token"), saved.getAccess_token());
        assertNotEquals(Store.text(old, "refresh_token"), saved.getRefresh_token());
        // The stored preference, read as a String with "" as its default, must contain the new
        // access token.
        assertTrue("kept for the next start", ((String) DeviceUtils.getPreference(MainApplication.sInstance,
                "sp_login_info", "")).contains(saved.getAccess_token()));
    }

    @Test
    public void aRefusedRefreshGoesToTheLoginScreen() {
        JsonObject token = signIn(account("13900000032", "secret"));
        // Deleting the token row leaves the saved refresh token unknown, so the refresh is
        // refused.
        store.remove("tokens", "refresh_token", Store.text(token, "refresh_token"));
        StartPageActivity page = launch(StartPageActivity.class, null);
        waitForStart();
        // The login screen is started with fromStart set to true, and the start page finishes.
        assertTrue(started(LoginActivity.class).getBooleanExtra("fromStart", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndCancellingMovesOn() {
        release(installedVersion() + 1, "1.1.0", 0);
        launch(StartPageActivity.class, null);
        waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.new_version_found), dialog.titleTextView.getText().toString());
        // The dialog shows the updateLog text that release builds from the version name.
        assertEquals("What 1.1.0 brings", dialog.dialogTextView.getText().toString());
        assertEquals(View.VISIBLE, dialog.cancelButton.getVisibility());

        // Cancelling the optional offer goes on to the main screen.
        dialog.cancelButton.performClick();
        waitForStart();
        started(MainActivity.class);
    }

    @Test
    @Config(qualifiers = "zh-rCN") // where the app downloads its upgrade itself
    public void aFailedDownloadOfANewerVersionMovesOnWithTheRefreshedLogin() {
        hostFileDownloadService();
        release(installedVersion() + 1, "1.2.0", 0);
        store.remove("apkFiles", "name", "1.2.0.apk"); // the install file is gone from the cloud
        JsonObject old = signIn(account("13900000033", "secret"));
        StartPageActivity page = launch(StartPageActivity.class, null);
        waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        waitForStart();
        started(MainActivity.class);
        // After the failed download the progress dialog is closed, and the login was still
        // refreshed.
        assertFalse(page.downloadDialog.isShowing());
        assertNotEquals(Store.text(old, "refresh_token"), MainApplication.sInstance.getLoginInfo().getRefresh_token());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aForcedVersionWaitsForItsDownloadAndInstall() throws Exception {
        hostFileDownloadService();
        // Force 1 hides the cancel button and makes the dialog non-cancelable.
        release(installedVersion() + 1, "2.0.0", 1);
        // Built by hand to keep the controller, which the later pause and resume need.
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class).setup();
        opened.add(controller);
        StartPageActivity page = controller.get();
        waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // while it asks, the start goes nowhere, not even after its 10 s timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // peekNextStartedActivity does not consume the intent, so a start here would still show up
        // later.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        dialog.confirmButton.performClick();
        // The progress dialog is already showing right after the confirm click.
        assertTrue("the download shows its progress", page.downloadDialog.isShowing());
        waitFor("the download", () -> page.downloadFinished);
        File apk = new File(page.getExternalCacheDir(), "2.0.0.apk");
        // The saved file's UTF-8 content must equal what release stored for 2.0.0.
        assertEquals("install file of 2.0.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(100, page.downloadDialog.getProgress());
        // getNextStartedActivity consumes this intent, so the final peek sees only starts made
        // after it.
        Intent permission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.getAction());

        // back without installing: a forced upgrade offers a retry or signing out, which closes the app
        controller.pause().resume();
        // On return, the retry prompt is an AlertDialog whose negative button reads sign_out.
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.sign_out), retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click's queued work before isFinishing is checked.
        idle();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * Reads the running app's version code. release builds its codes from this value.
     */
    private static int installedVersion() {
        return d.i.a.a.d.m.q.AppUtils.getVersionCode(RuntimeEnvironment.getApplication());
    }

    /** A version of the app on the cloud, with its install file. */
    private void release(int code, String name, int force) {
        // The file is named name + ".apk", the last segment of downUrl. For "1.2.0" both are
        // "1.2.0.apk", which is how the failed-download test removes exactly this file.
        JsonObject file = new JsonObject();
        file.addProperty("name", name + ".apk");
        file.addProperty("content", "install file of " + name);
        store.insert("apkFiles", file);
        JsonObject version = new JsonObject();
        version.addProperty("pid", "YOUR_APP_ID");
        version.addProperty("platform", "1");
        version.addProperty("versionCode", code);
        version.addProperty("versionName", name);
        version.addProperty("updateLog", "What " + name + " brings");
        // Stored as 0 or 1, with 1 for a forced upgrade.
        version.addProperty("isForceUpdate", force);
        version.addProperty("downUrl", cloud.url() + "/apk/" + name + ".apk");
        store.insert("apkVersions", version);
    }
}
