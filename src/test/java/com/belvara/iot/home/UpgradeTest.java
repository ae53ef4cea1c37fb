/*
 * Runs the upgrade download service against the test cloud and checks what the user is left with:
 * the file in the download directory, the notification state and the installer's permission
 * dialog. The first test seeds an apk record into the store so the cloud can serve it. The second
 * test points the service at a port nobody listens on. Each test calls onHandleIntent directly and
 * checks right after, with no wait, so the checks assume the download has ended when that call
 * returns.
 */
package com.belvara.iot.home;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvara.iot.upgrade.DownloadService;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the app upgrade: the download service fetches the new version's file into the cache, shows
 * its progress, and hands it to the installer, which first asks for the unknown-sources permission; a failed
 * download leaves a failure notice in place of its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends HomeTestSupport {

    @Test
    public void aNewVersionIsDownloadedAndTheInstallAsksForThePermission() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("name", "app-1.7.0.apk");
        file.addProperty("content", "new version of the app");
        // The name matches the last segment of the URL requested below and the file name checked
        // afterwards.
        store.insert("apkFiles", file);

        // create() runs the service's onCreate, so it is set up before onHandleIntent is called by
        // hand.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("url", cloud.url() + "/apk/app-1.7.0.apk"));

        // The file is expected under the directory AppUtils.getDownloadDir gives for this service,
        // with the same name as in the URL.
        File apk = new File(d.i.a.a.d.m.q.AppUtils.getDownloadDir(service), "app-1.7.0.apk");
        assertEquals("new version of the app", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty list means the progress notification was removed, not merely updated to a
        // finished state.
        assertTrue("the progress notification is cancelled once done", shadowOf(manager).getAllNotifications().isEmpty());

        // The latest dialog is taken to be the installer's prompt; the cast expects an
        // AlertDialog, whose title holds the permission request.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.you_need_to_open_the_unknown_source_permission_to_install_the_app_please_open_the_permission_in_the_settings),
                shadowOf(ask).getTitle().toString());
    }

    @Test
    public void aDownloadThatCannotReachTheServerLeavesAFailureNotice() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port, and try-with-resources closes it at
        // once, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("url", "http://127.0.0.1:" + closedPort + "/apk/app-1.7.0.apk"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure notice is looked up under notification id 0.
        Notification notice = shadowOf(manager).getNotification(0);
        assertNotNull("a notice stays once the download failed", notice);
        assertEquals(text(R.string.upgrade_failed_please_try_again), shadowOf(notice).getContentText().toString());
    }
}
