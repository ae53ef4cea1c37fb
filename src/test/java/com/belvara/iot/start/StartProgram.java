package com.belvara.iot.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.sound.SoundTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cloud.CloudServer;
import cloud.DevicesRoutes;
import cloud.HomeRoutes;
import cloud.HubServer;
import cloud.MqttBroker;
import com.lorreno.common.login.LanLoginManager;
import cloud.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as its host (README): starts the cloud stand-in of stubs/, its websocket
 * hub and the speaker's MQTT hub on loopback and points the app at them, lets Robolectric create the real MainApplication of the manifest, launches StartPageActivity
 * and lets the app's own code go on, opening each screen it starts. Each screen and dialog it reaches is printed with
 * its visible texts, and saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartProgram {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartProgram.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));
    private int shown;

    @Test
    public void start() throws Exception {
        CloudServer cloud = CloudServer.start(Integer.getInteger("cloud.port", 0));
        System.setProperty("cloud.url", cloud.url());
        HubServer hub = HubServer.start(cloud, 0);
        System.setProperty("hub.url", hub.url());
        MqttBroker mqtt = SoundTestSupport.startMqtt();
        System.out.println("cloud stand-in at " + cloud.url() + ", its websocket hub at " + hub.url()
                + ", the speaker's MQTT hub at " + mqtt.url());
        LanLoginManager.install();
        Application app = RuntimeEnvironment.getApplication();
        publishVersion(cloud, System.getProperty("start.version", System.getenv("START_VERSION")));
        restoreLogin(cloud, System.getProperty("start.login", System.getenv("START_LOGIN")));
        com.belvara.iot.account.AccountTestSupport.hostFileDownloadService();
        Activity screen = Robolectric.buildActivity(StartPageActivity.class).setup().windowFocusChanged(true).get();
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog dialog = null;
        // Runs the app's clock at the wall clock's pace (the start page's timings mix both), and stops once nothing
        // new has shown for a while.
        long quietUntil = System.currentTimeMillis() + Long.getLong("start.quiet", 8000L);
        while (System.currentTimeMillis() < quietUntil) {
            tick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
                show(type.getSimpleName(), screen.getWindow().getDecorView());
                quietUntil = System.currentTimeMillis() + Long.getLong("start.quiet", 8000L);
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                show(screen.getClass().getSimpleName() + " dialog " + latest.getClass().getSimpleName(),
                        latest.getWindow().getDecorView());
            }
        }
        System.out.println("the speaker's MQTT hub: the app listens on " + mqtt.subscriptions());
        mqtt.stop();
        cloud.stop();
    }

    /**
     * START_VERSION=CODE[,force] (or -Dstart.version): the cloud offers a version of the app with that version code (forced with
     * ",force"), and its install file; without it the cloud offers none.
     */
    private static void publishVersion(CloudServer cloud, String spec) {
        if (spec == null || spec.isEmpty()) return;
        String[] parts = spec.split(",");
        String name = "1." + parts[0] + ".0";
        JsonObject file = new JsonObject();
        file.addProperty("name", name + ".apk");
        file.addProperty("content", "install file of " + name);
        cloud.store.insert("apkFiles", file);
        JsonObject version = new JsonObject();
        version.addProperty("pid", "YOUR_APP_ID");
        version.addProperty("platform", "1");
        version.addProperty("versionCode", Integer.parseInt(parts[0]));
        version.addProperty("versionName", name);
        version.addProperty("updateLog", "Version " + name);
        version.addProperty("isForceUpdate", parts.length > 1 && parts[1].equals("force") ? 1 : 0);
        version.addProperty("downUrl", cloud.url() + "/apk/" + name + ".apk");
        cloud.store.insert("apkVersions", version);
        System.out.println("cloud offers version " + version);
    }

    /**
     * START_LOGIN=PHONE (or -Dstart.login): the app starts with the login that an earlier sign-in of that account left saved
     * (the account, its session, its home and its speaker in the cloud's store); START_LOGIN=PHONE,expired: a session that the
     * cloud no longer knows. Without it the app starts signed out.
     */
    private static void restoreLogin(CloudServer cloud, String spec) {
        if (spec == null || spec.isEmpty()) return;
        String phone = spec.split(",")[0];
        JsonObject account = new JsonObject();
        account.addProperty("uid", String.valueOf(cloud.store.id()));
        account.addProperty("phoneNumber", phone);
        account.addProperty("password", "secret");
        account.addProperty("name", phone);
        account.add("avatarUrl", new JsonObject());
        account.add("thirdAccount", new JsonArray());
        cloud.store.insert("accounts", account);
        LoginResponse login = new LoginResponse();
        login.access_token = UUID.randomUUID().toString();
        login.refresh_token = UUID.randomUUID().toString();
        login.uid = Store.text(account, "uid");
        login.user = phone;
        if (!spec.endsWith(",expired")) {
            JsonObject token = new JsonObject();
            token.addProperty("access_token", login.access_token);
            token.addProperty("refresh_token", login.refresh_token);
            token.addProperty("uid", Store.text(account, "uid"));
            cloud.store.insert("tokens", token);
        }
        // its home: a family with its whole-house room, a living room and a lamp in it
        JsonObject family = new JsonObject();
        family.addProperty("familyId", String.valueOf(cloud.store.id()));
        family.addProperty("familyName", "Sunny home");
        family.addProperty("ownerUid", Store.text(account, "uid"));
        family.addProperty("familySort", 1);
        family.add("members", new JsonObject());
        cloud.store.insert("families", family);
        HomeRoutes.newFolder(cloud.store, Store.text(family, "familyId"), "root", true);
        JsonObject lamp = new JsonObject();
        lamp.addProperty("name", "Lamp");
        lamp.add("folderId", HomeRoutes.newFolder(cloud.store, Store.text(family, "familyId"), "Living room", false).get("folderId"));
        DevicesRoutes.newDevice(cloud.store, lamp, Store.text(account, "uid"));
        // and a speaker bound to it in the app cloud and in the speaker cloud, whose account the app's sign-in linked
        JsonObject speaker = new JsonObject();
        speaker.addProperty("devTid", "speaker-1");
        speaker.addProperty("deviceName", "Speaker");
        speaker.addProperty("uid", Store.text(account, "uid"));
        cloud.store.insert("speakers", speaker);
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", "speaker-1");
        device.add("userId", SoundTestSupport.dcaSignIn(cloud.store, account).get("userId"));
        device.addProperty("online", true);
        cloud.store.insert("dca_devices", device);
        MainApplication.sInstance.saveLoginInfo(login);
        System.out.println("saved login of " + phone + (spec.endsWith(",expired") ? " (expired)" : ""));
    }

    /** Runs the app's clock for a moment at the wall clock's pace. */
    private static void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    /** Prints the screen once its texts have stayed the same for a while (what it loads has come), and saves its PNG. */
    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        long now = System.currentTimeMillis(), changed = now, until = now + Long.getLong("start.quiet", 8000L);
        while (now - changed < Long.getLong("start.settle", 1500L) && now < until) {
            tick();
            List<String> seen = new ArrayList<>();
            collectTexts(root, seen);
            now = System.currentTimeMillis();
            if (!seen.equals(texts)) {
                texts = seen;
                changed = now;
            }
        }
        System.out.println("== screen " + (++shown) + ": " + name);
        for (String text : texts) System.out.println("   " + text);
        screens.mkdirs();
        File png = new File(screens, String.format("%02d-%s.png", shown, name.replace(' ', '-')));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screenshot " + png.getPath() + ")");
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
