package com.belvara.iot.account;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.presentation.ui.register.RegisterFinishActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import cloud.CloudServer;
import cloud.HubServer;
import cloud.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: the cloud stand-in started for each test and the app pointed at it,
 * accounts and sessions in its store, and waiting for the app's requests to come back.
 */
public abstract class AccountTestSupport {
    public CloudServer cloud;
    public Store store;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        store = cloud.store;
        System.setProperty("cloud.url", cloud.url());
        app.common.json.DeviceUtils.lastClickTime = 0; // the clock restarts with each test
        // a fresh app start: ButterKnife's click gate, static, may be left shut by a screen of the test before
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // and a fresh event bus, as in a new process: the last one's main-thread poster may wait on a message that the
        // looper's reset dropped
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ApiClient.InstanceHolder.instance = new ApiClient("https://uaa-openapi.vendor.example", false);
    }

    /** The screens opened in a test, destroyed after it (so none stays on the event bus). */
    public static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void stopCloud() throws InterruptedException {
        idle(); // lets ButterKnife's click debouncer enable clicks again before the looper is reset
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) {
            try {
                screen.destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        opened.clear();
        if (hub != null) {
            System.clearProperty("hub.url");
            hub.stop(1000);
        }
        cloud.stop();
        System.clearProperty("cloud.url");
    }

    /** The cloud's websocket hub, once a test starts it. */
    public HubServer hub;

    /** Starts the cloud's websocket hub on loopback and points the app at it ("hub.url"). */
    public void startHub() throws InterruptedException {
        hub = HubServer.start(cloud, 0);
        System.setProperty("hub.url", hub.url());
    }

    /** An account in the cloud's store. */
    public JsonObject account(String phone, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("uid", String.valueOf(store.id()));
        account.addProperty("phoneNumber", phone);
        account.addProperty("password", password);
        account.addProperty("name", "Nick " + phone);
        account.add("avatarUrl", new JsonObject());
        account.add("thirdAccount", new JsonArray());
        return store.insert("accounts", account);
    }

    /** The account signed in on the app, with tokens the cloud knows. */
    public JsonObject signIn(JsonObject account) {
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
        return token;
    }

    /** The SMS code the stand-in sent to phone. */
    public String smsCode(String phone) {
        JsonObject sms = store.first("sms", "phoneNumber", phone);
        assertNotNull("no SMS code sent to " + phone, sms);
        return Store.text(sms, "code");
    }

    /** Fills the password screen of register or reset, and waits for the sign-in that follows. */
    public void finish(RegisterFinishActivity finish, String password) {
        finish.mRegisterPasswordEt.setText(password);
        finish.mRegisterAgainPasswordEt.setText(password);
        finish.findViewById(com.kunluiot.app.R.id.btn_register_finish).performClick();
        waitFor("the sign-in", () -> MainApplication.sInstance.getLoginInfo() != null);
        waitFor("the screen to close", finish::isFinishing);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        idle();
        return screen.get();
    }

    /** Waits until the app starts an activity. */
    public static void waitForStart() {
        waitFor("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The next activity the app started, which must be of the type expected. */
    public static Intent started(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return next;
    }

    /** Opens the next activity the app started, as Android would. */
    public static Activity openNext(Class<? extends Activity> expected) {
        return launch(expected, started(expected));
    }

    /** Binds FileDownloader's own service when the app asks for it (for its intent only), as Android would. */
    public static void hostFileDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // the service's process is this one: its snapshots go on to the app's side, as FileDownloader's first start sets it
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on background threads; the camera SDK's LAN search
     *  alone blocks for about 20 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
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

    public static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The row at position of a list, laid out. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
