/*
 * Runs the settings and help screens through their UI against the test store, and checks both the
 * toasts shown and the rows written. The validation cases click the send control with input
 * missing and expect a toast and no stored row. The success cases wait for the screen to finish or
 * for a toast, then read the feedback, files, rauth_requests and other tables. The helpers problem
 * and apkVersion seed the commonProblems and apkVersions tables that the screens read. The scan
 * test reuses one ScanCodeActivity for three codes and calls onScanQRCodeSuccess directly, as a
 * code read by the camera would.
 */
package com.belvara.iot.home;

import android.Manifest;
import android.content.Intent;

import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.belvara.iot.presentation.ui.common.CommonProblemActivity;
import com.belvara.iot.presentation.ui.common.CommonProblemDetailsActivity;
import com.belvara.iot.presentation.ui.common.FeedbackActivity;
import com.belvara.iot.presentation.ui.common.ScanCodeActivity;
import com.belvara.iot.presentation.ui.common.SettingActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.MainApplication;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloud.Store;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: settings and help: feedback, the common problems and their details, the check for a new
 * version of the app, signing out, a code read on the scan screen; and the feedback form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends HomeTestSupport {

    @Test
    public void feedbackIsSentOnlyWithAContactAndAText() {
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        // The checks run in order: the contact is tested first, then the content, and each failed
        // check leaves the feedback table empty.
        click(feedback.findViewById(R.id.tv_send_message));
        assertEquals(text(R.string.contact_information_cannot_be_empty), toast());
        feedback.mEtTelephone.setText("13900000001");
        click(feedback.findViewById(R.id.tv_send_message));
        assertEquals(text(R.string.feedback_content_cannot_be_empty), toast());
        assertTrue(store.table("feedback").isEmpty());

        feedback.mEtFeedbackContent.setText("The lamp flickers at night");
        click(feedback.findViewById(R.id.tv_send_message));
        // The screen finishes once the feedback is stored. The row carries the typed text and
        // contact, the android_feedback title and the account's uid.
        waitFor("the feedback to be sent", feedback::isFinishing);
        JsonObject sent = store.table("feedback").get(0);
        assertEquals("The lamp flickers at night", Store.text(sent, "content"));
        assertEquals("13900000001", Store.text(sent, "contact"));
        assertEquals(text(R.string.android_feedback), Store.text(sent, "title"));
        assertEquals(Store.text(account, "uid"), Store.text(sent, "uid"));
        assertEquals(text(R.string.feedback_successful), toast());
    }

    @Test
    public void feedbackIsSentWithThePhotosOnceTheyAreUploaded() throws Exception {
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        // A temporary PNG path is put at index 0 of photoPaths, as if the user had picked a photo.
        feedback.photoPaths.add(0, File.createTempFile("lamp", ".png").getPath());
        feedback.mEtTelephone.setText("13900000001");
        feedback.mEtFeedbackContent.setText("The lamp in the photo flickers");
        click(feedback.findViewById(R.id.tv_send_message));
        waitFor("the feedback to be sent", feedback::isFinishing);
        // The photo is uploaded first, so the feedback row's images field equals the uploaded
        // file's fileCDNUrl.
        assertEquals(Store.text(store.table("files").get(0), "fileCDNUrl"), Store.text(store.table("feedback").get(0), "images"));
    }

    @Test
    public void commonProblemsAreListedAndOpened() {
        problem("How do I add a device?", "Tap + on the home tab.");
        problem("How do I share a device?", "Add the person to your family.");
        CommonProblemActivity problems = launch(CommonProblemActivity.class, new Intent());
        waitFor("the problems", () -> problems.problems.size() == 2);

        // Clicks position 1 with id 1 and no view, which chooses the second problem.
        problems.mListView.performItemClick(null, 1, 1);
        CommonProblemDetailsActivity details = next(CommonProblemDetailsActivity.class);
        assertEquals("How do I share a device?", details.mViewTitle.mTitleTv.getText().toString());
        assertEquals("Add the person to your family.", details.mTvContent.getText().toString());
    }

    @Test
    public void checkingForUpdatesComparesTheVersionCodes() {
        // With only version code 1 stored, the check answers with the latest-version toast.
        apkVersion(1, "1.0.0");
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.ll_update_app));
        waitFor("the answer", () -> text(R.string.this_is_the_latest_version).equals(toast()));

        // A second row with code 7 is added, and the next check offers it in a dialog.
        apkVersion(7, "1.7.0");
        click(settings.findViewById(R.id.ll_update_app));
        waitFor("the offer", () -> settings.targetVersionCode == 7);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The offer is not forced, because the stored row has isForceUpdate 0.
        assertFalse(settings.forceUpdate);
    }

    @Test
    public void signingOutForgetsTheAccountAndOpensTheMainScreen() {
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.tv_logout));
        // Signing out needs the confirmation. After it, both the login info and the account info
        // are null, settings finishes and MainActivity is started.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_confirm));
        assertNull(MainApplication.sInstance.getLoginInfo());
        assertNull(MainApplication.sInstance.getAccountInfo());
        assertTrue(settings.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void aScannedCodeBindsItsDeviceOpensATrialOrAsksTheOwner() {
        family("Sunny home");
        // An independent device, named by the bind code below through its bindKey k9 and devTid.
        JsonObject plug = new JsonObject();
        plug.addProperty("devTid", "plug-9");
        plug.addProperty("bindKey", "k9");
        plug.addProperty("devType", "INDEPENDENT");
        plug.addProperty("deviceName", "Plug");
        store.insert("devices", plug);
        // Camera permission is granted before launch so that the scan screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scan = launch(ScanCodeActivity.class, new Intent());
        // A bind code carrying the bindKey and devTid opens ConfigNetworkFinishActivity for plug-9
        // and makes the account the plug's owner.
        scan.onScanQRCodeSuccess("https://app.example/scan?action=bind&bindKey=k9&devTid=plug-9");
        waitForStart();
        assertEquals("plug-9", started(ConfigNetworkFinishActivity.class).getStringExtra("devTid"));
        assertEquals(Store.text(account, "uid"), Store.text(plug, "ownerUid"));

        // a code to try a device out: its page opens as a virtual device
        plug.addProperty("androidH5Page", "https://h5.example/plug");
        JsonObject trial = new JsonObject();
        trial.addProperty("token", "t-1");
        trial.addProperty("devTid", "plug-9");
        // A rauth row ties token t-1 to plug-9.
        store.insert("rauth", trial);
        scan.onScanQRCodeSuccess("https://app.example/scan?action=rauth&token=t-1");
        waitForStart();
        String page = started(DeviceWebControlActivity.class).getStringExtra("url");
        // The trial page is the plug's H5 page with its devTid and a runVirtual=1 parameter.
        assertTrue(page, page.startsWith("https://h5.example/plug?devTid=plug-9") && page.contains("runVirtual=1"));

        // a device shared by its owner through a code: the owner is asked
        JsonObject code = new JsonObject();
        code.addProperty("token", "t-2");
        code.addProperty("devTid", "lamp-2");
        code.addProperty("type", "share");
        store.insert("rauth", code);
        // The share code leads to a request row for token t-2 stored under the account's uid. The
        // scan screen then finishes and shows the waiting toast.
        scan.onScanQRCodeSuccess("https://app.example/scan?action=rauth&token=t-2&type=share");
        waitFor("the request", scan::isFinishing);
        assertEquals(Store.text(account, "uid"), Store.text(store.first("rauth_requests", "token", "t-2"), "uid"));
        assertEquals(text(R.string.authorization_has_been_requested_from_the_other_party_please_wait_for_the_other_partys_consent), toast());
    }

    /**
     * Stores one common problem, whose title and content the list and details screens show.
     */
    private void problem(String title, String content) {
        JsonObject problem = new JsonObject();
        problem.addProperty("title", title);
        problem.addProperty("content", content);
        store.insert("commonProblems", problem);
    }

    /**
     * Inserts an apkVersions row with the given code and name, not forced (isForceUpdate 0), whose
     * download URL points at the test cloud's /app.apk.
     */
    private void apkVersion(int code, String name) {
        JsonObject version = new JsonObject();
        version.addProperty("pid", "YOUR_APP_ID");
        version.addProperty("platform", "1");
        version.addProperty("versionCode", code);
        version.addProperty("versionName", name);
        version.addProperty("updateLog", "Fixes");
        version.addProperty("isForceUpdate", 0);
        version.addProperty("downUrl", cloud.url() + "/app.apk");
        store.insert("apkVersions", version);
    }
}
