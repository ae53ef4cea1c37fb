package com.belvara.iot.cameras;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LoginResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.json.DeviceUtils;
import cloud.CloudServer;
import cloud.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the camera tests share: the cloud stand-in started for each test with the app pointed at it, a signed-in
 * account's cameras in its store, and waiting for the app's requests to come back.
 */
public abstract class CameraTestSupport {
    public static final String UID = "u-cam-1";
    public CloudServer cloud;
    public Store store;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        store = cloud.store;
        System.setProperty("cloud.url", cloud.url());
        // a fresh app start: ButterKnife's click gate, static, may be left shut by a screen of the test before
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        com.lorreno.common.login.LanLoginManager.install(); // the P2P login library's stand-in, in the SDK's singleton slot
        DeviceUtils.putPreference(RuntimeEnvironment.getApplication(), "userInfo", "{\"uid\":\"" + UID + "\"}");
        // the account's session, as the app keeps it after a login
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "access-cam-1");
        token.addProperty("uid", UID);
        store.insert("tokens", token);
        LoginResponse login = new LoginResponse();
        login.access_token = "access-cam-1";
        login.uid = UID;
        MainApplication.sInstance.saveLoginInfo(login);
    }

    @After
    public void stopCloud() {
        cloud.stop();
        System.clearProperty("cloud.url");
    }

    /** A camera bound to the signed-in account. */
    public JsonObject camera(String deviceId, String deviceType) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(store.id()));
        c.addProperty("deviceId", deviceId);
        c.addProperty("deviceName", "Camera " + deviceId);
        c.addProperty("deviceType", deviceType);
        c.addProperty("accountId", UID);
        c.addProperty("deviceStatus", "1");
        return store.insert("cameras", c);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
