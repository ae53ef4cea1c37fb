/*
 * Exercises the push path end to end without a real push service. deliver hands an intent to
 * GeTuiIntentService through Robolectric's service controller, and latestNotification reads what
 * the service posted from the shadow NotificationManager. tap then replays the notification's
 * saved broadcast through NotificationClickReceiver, after which the next started activity shows
 * where the tap led. The dispatcher set in @Before lives in a static field of DeviceUtils, and the
 * PushManager singleton collects feedback and tags. All tests share that state and read it after
 * delivering.
 */
package com.belvara.iot.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.belvara.push.GeTuiIntentService;
import com.belvara.push.NotificationClickReceiver;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.json.DeviceUtils;
import app.push.PushDispatcher;
import app.push.PushService2;
import data.family.FolderMapHolder;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: push: a pushed message becomes a notification, and a tap on it opens the screen that the
 * message names (the app's start, or a device alert's device page); a new client id is kept and
 * tagged.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends HomeTestSupport {

    /**
     * Runs before each test, so that every delivery goes through a newly built PushDispatcher with
     * its own FolderMapHolder.
     */
    @Before
    public void dispatcher() {
        // as MainActivity hands the push services its dispatcher
        DeviceUtils.pushMessageInterface = new PushDispatcher(new PushService2(MainApplication.sInstance), new FolderMapHolder());
    }

    @Test
    public void aPushedMessageBecomesANotificationWhoseTapOpensTheApp() {
        // The payload is a JSON string, and pushType SYSTEM is the kind whose tap leads to
        // StartPageActivity below.
        deliver(new Intent().putExtra("taskId", "t1").putExtra("messageId", "m1")
                .putExtra("payload", "{\"pushType\":\"SYSTEM\",\"title\":\"Sale\",\"message\":\"Half price today\"}"));
        Notification notification = latestNotification();
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));
        // The service reports receipt through PushManager, and the latest feedback entry starts
        // with this delivery's task id, t1.
        List<String[]> feedback = PushManager.getInstance().feedback;
        assertEquals("t1", feedback.get(feedback.size() - 1)[0]);

        tap(notification);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDeviceAlertOpensThatDevicesPage() {
        JsonObject family = family("Sunny home");
        JsonObject lamp = device(store.where("folders", "familyId", Store.text(family, "familyId")).get(0), "Lamp");
        // The stored device gets an H5 page, and the device page URL opened by the tap must begin
        // with this page followed by the devTid query.
        lamp.addProperty("androidH5Page", "https://h5.example/lamp");
        FamilyResponse current = new FamilyResponse();
        current.setFamilyId(Store.text(family, "familyId"));
        // The lamp's family is saved as the current family before the alert arrives.
        MainApplication.sInstance.saveFamily(current);
        String alert = "{\"pushType\":\"DEVICE_ALERT\",\"title\":\"Lamp\",\"message\":\"Overheated\",\"devTid\":\""
                + Store.text(lamp, "devTid") + "\",\"subDevTid\":\"\"}";
        deliver(new Intent().putExtra("taskId", "t2").putExtra("messageId", "m2").putExtra("payload", alert));

        tap(latestNotification());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The device page is opened with the device name, Lamp, as its title.
        assertEquals(DeviceWebControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lamp", next.getStringExtra("title"));
        // startsWith leaves room for further query parameters, and the URL itself is the failure
        // message.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url")
                .startsWith("https://h5.example/lamp?devTid=" + Store.text(lamp, "devTid")));
    }

    @Test
    public void anEarlierNotificationKeepsItsOwnMessage() {
        deliver(new Intent().putExtra("taskId", "t3").putExtra("messageId", "m3")
                .putExtra("payload", "{\"pushType\":\"SYSTEM\",\"title\":\"Sale\",\"message\":\"Half price today\"}"));
        Notification first = latestNotification();
        deliver(new Intent().putExtra("taskId", "t4").putExtra("messageId", "m4")
                .putExtra("payload", "{\"pushType\":\"SYSTEM\",\"title\":\"News\",\"message\":\"New lamps\"}"));
        // After a second message is posted, the first notification's pending intent still carries
        // its own payload in the data extra.
        assertTrue(shadowOf(first.contentIntent).getSavedIntent().getStringExtra("data").contains("Half price today"));
    }

    @Test
    public void aNewClientIdIsKeptAndTagged() {
        // An intent that carries only clientId, with no taskId or payload.
        deliver(new Intent().putExtra("clientId", "client-42"));
        // The client id is kept in the application's request headers under getui, and a tag is
        // registered with PushManager.
        assertEquals("client-42", MainApplication.sInstance.headers.get("getui"));
        assertTrue(PushManager.getInstance().tags.contains("1000000000001"));
    }

    private static void deliver(Intent intent) {
        // Points the intent at the service class, then creates the service and starts it once with
        // flags 0 and start id 1.
        intent.setClass(RuntimeEnvironment.getApplication(), GeTuiIntentService.class);
        Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1);
    }

    private static Notification latestNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the most recently posted notification, and fails with "no notification" when the
        // service posted none.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertTrue("no notification", !all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** What Android does when the notification is tapped: it sends the notification's broadcast. */
    private static void tap(Notification notification) {
        // The notification's contentIntent is a broadcast PendingIntent, and its saved intent is
        // handed straight to the receiver with the application as context.
        Intent broadcast = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
    }
}
