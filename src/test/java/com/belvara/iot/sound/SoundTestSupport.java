package com.belvara.iot.sound;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.belvara.iot.MainApplication;
import com.belvara.iot.account.AccountTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dui.account.AccountManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import app.common.json.DeviceUtils;
import cloud.MqttBroker;
import cloud.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the speaker tests share, beyond the account tests' cloud, sign-in and waiting: a signed-in app account,
 * its speaker account and speaker, the media library of the speaker cloud, and its MQTT hub (which the app joins
 * once a speaker is current).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class SoundTestSupport extends AccountTestSupport {
    public JsonObject account;
    public JsonObject dcaUser;
    public MqttBroker broker;

    @Before
    public void signInTheApp() throws Exception {
        AccountManager.instance = null;
        DcaSdk.setCurrentDeviceId(null);
        // as in a new process: a client that a late answer of the test before made after its end (for the hub that the
        // cleared "mqtt.url" leaves) is not this test's
        dropMqttClient();
        broker = startMqtt();
        account = account("13600000001", "secret");
        account.addProperty("gender", "MAN");
        account.getAsJsonObject("avatarUrl").addProperty("small", "http://127.0.0.1:1/avatar.png");
        signIn(account);
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", account.toString());
    }

    /** The speaker cloud's MQTT hub on loopback ("mqtt.url"), and the app's MQTT service bound for its intent, as Android binds it. */
    public static MqttBroker startMqtt() throws Exception {
        MqttBroker broker = MqttBroker.start(0, true);
        System.setProperty("mqtt.url", broker.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MqttService.class);
        MqttService service = Robolectric.buildService(MqttService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), service.onBind(intent));
        return broker;
    }

    /** Ends the app's MQTT client (once its connection under way is made, so that nothing of it reaches the next test). */
    @After
    public void stopMqtt() throws Exception {
        DcaSdk.setCurrentDeviceId(null);
        MqttAndroidClient client = MqttManager.getClient();
        try {
            if (client != null) {
                waitFor("the MQTT connection", () -> client.isConnected() && !broker.subscriptions().isEmpty());
            }
        } finally { // also after a failed wait, so that the next tests don't inherit this one's client and hub
            dropMqttClient();
            broker.stop();
            System.clearProperty("mqtt.url");
        }
    }

    /** Ends the app's MQTT client, if there is one: its callbacks stop, and the app's next request makes a new one. */
    private static void dropMqttClient() {
        if (MqttManager.getClient() != null) MqttManager.getClient().unregisterResources();
        MqttManager.mqttClient = null;
        MqttManager.instance = null;
    }

    /** The speaker account of the app account, signed in on the speaker SDK. */
    public JsonObject dcaSignIn() {
        dcaUser = dcaSignIn(store, account);
        return dcaUser;
    }

    /** The speaker account of an app account in the store, signed in on the speaker SDK (as its account link leaves it). */
    public static JsonObject dcaSignIn(Store store, JsonObject account) {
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
}
