package com.belvara.iot.sound;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvara.iot.MainApplication;
import com.belvara.iot.account.AccountTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;

import org.junit.Before;

import app.common.json.DeviceUtils;
import cloud.Store;

import static org.junit.Assert.assertNotNull;

/**
 * What the speaker tests share, beyond the account tests' cloud, sign-in and waiting: a signed-in app account,
 * its speaker account and speaker, and the media library of the speaker cloud.
 */
public abstract class SoundTestSupport extends AccountTestSupport {
    public JsonObject account;
    public JsonObject dcaUser;

    @Before
    public void signInTheApp() {
        AccountManager.instance = null;
        DcaSdk.setCurrentDeviceId(null);
        account = account("13600000001", "secret");
        account.addProperty("gender", "MAN");
        account.getAsJsonObject("avatarUrl").addProperty("small", "http://127.0.0.1:1/avatar.png");
        signIn(account);
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", account.toString());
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

    /** The row at position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
