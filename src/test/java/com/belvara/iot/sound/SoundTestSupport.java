package com.belvara.iot.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LoginResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.common.json.DeviceUtils;
import cloud.CloudServer;
import cloud.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the speaker tests share: the cloud stand-in (the app cloud and the speaker cloud) started for each test
 * and the app pointed at it, a signed-in app account, its speaker account and speaker, and waiting for requests.
 */
public abstract class SoundTestSupport {
    public CloudServer cloud;
    public Store store;
    public JsonObject account;
    public JsonObject dcaUser;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        store = cloud.store;
        System.setProperty("cloud.url", cloud.url());
        ApiClient.InstanceHolder.instance = new ApiClient("https://uaa-openapi.vendor.example", false);
        AccountManager.instance = null;
        DcaSdk.setCurrentDeviceId(null);
        account = signIn("13600000001");
    }

    @After
    public void stopCloud() {
        cloud.stop();
        System.clearProperty("cloud.url");
    }

    /** An app account signed in on the app (session and profile as the app keeps them). */
    public JsonObject signIn(String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("uid", String.valueOf(1000 + store.id()));
        account.addProperty("phoneNumber", phone);
        account.addProperty("name", "Nick " + phone);
        account.addProperty("gender", "MAN");
        JsonObject avatar = new JsonObject();
        avatar.addProperty("small", "http://127.0.0.1:1/avatar.png");
        account.add("avatarUrl", avatar);
        account.add("thirdAccount", new JsonArray());
        store.insert("accounts", account);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "access-" + store.id());
        token.addProperty("refresh_token", "refresh-" + store.id());
        token.addProperty("uid", Store.text(account, "uid"));
        store.insert("tokens", token);
        LoginResponse login = new LoginResponse();
        login.access_token = Store.text(token, "access_token");
        login.refresh_token = Store.text(token, "refresh_token");
        login.uid = Store.text(account, "uid");
        MainApplication.sInstance.saveLoginInfo(login);
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", account.toString());
        return account;
    }

    /** The speaker account of the app account, signed in on the speaker SDK. */
    public JsonObject dcaSignIn() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", Store.text(account, "uid"));
        user.addProperty("userId", 500000 + store.id());
        user.addProperty("token", "dca-token-" + store.id());
        user.addProperty("rmem", "rmem-" + store.id());
        user.addProperty("nickname", Store.text(account, "name"));
        store.insert("dca_users", user);
        Bundle tokens = new Bundle();
        tokens.putString("token", Store.text(user, "token"));
        tokens.putString("userId", Store.text(user, "userId"));
        tokens.putString("rmemAuth", Store.text(user, "rmem"));
        tokens.putString("expire", "7200");
        AccountManager.getInstance().storeToken(tokens);
        dcaUser = user;
        return user;
    }

    /** A speaker bound to the speaker account, online, and the current speaker of the app. */
    public JsonObject speaker(String deviceId) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("userId", Store.text(dcaUser, "userId"));
        device.addProperty("online", true);
        device.addProperty("wifiSsid", "home-wifi");
        device.addProperty("state", "free");
        store.insert("dca_devices", device);
        DeviceUtils.putPreference(MainApplication.sInstance, "sound_deviceId", deviceId);
        DcaSdk.setCurrentDeviceId(deviceId);
        return device;
    }

    /** A track of the media library. */
    public static JsonObject track(String id, String title) {
        JsonObject music = new JsonObject();
        music.addProperty("musicId", id);
        music.addProperty("musicTitle", title);
        music.addProperty("duration", 61);
        music.addProperty("cover_url_large", "http://127.0.0.1:1/" + id + ".png");
        return music;
    }

    /** An album of the media library with its tracks. */
    public JsonObject album(String id, String name, JsonObject... tracks) {
        JsonObject album = new JsonObject();
        album.addProperty("id", id);
        album.addProperty("name", name);
        album.addProperty("front_url", "http://127.0.0.1:1/" + id + ".png");
        JsonArray list = new JsonArray();
        for (JsonObject t : tracks) list.add(t);
        album.add("tracks", list);
        return store.insert("dca_albums", album);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the app started last, opened as Android would. */
    public static Activity openNext(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, next);
    }

    public static void waitForStart(Class<? extends Activity> expected) {
        waitFor(expected.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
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

    /** The row at position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
