package com.belvara.iot.home;

import android.app.Activity;

import com.belvara.iot.MainApplication;
import com.belvara.iot.account.AccountTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;

import app.common.json.DeviceUtils;
import cloud.Store;

/**
 * What the home part's tests share, beyond the account tests' cloud, sign-in and waiting: a
 * signed-in owner with families, rooms and switchable devices in the cloud stand-in's store.
 */
public abstract class HomeTestSupport extends AccountTestSupport {
    /** The signed-in account, owner of the families that the tests make. */
    public JsonObject account;

    @Before
    public void signInTheOwner() throws Exception {
        startHub();
        account = account("13900000001", "secret");
        signIn(account);
        // the profile as the app keeps it once loaded
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", Store.text(account, "uid"));
        profile.addProperty("phoneNumber", Store.text(account, "phoneNumber"));
        profile.addProperty("name", Store.text(account, "name"));
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", profile.toString());
    }

    /**
     * A tap on the view, as a user makes it: a moment after the previous one (ButterKnife's click
     * handlers drop a click that comes in the same frame as another).
     */
    public static void click(android.view.View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    /** Opens the activity the app started last, as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        return expected.cast(openNext(expected));
    }

    /** A family of the signed-in account, with its whole-house room "root". */
    public JsonObject family(String name) {
        JsonObject family = new JsonObject();
        family.addProperty("familyId", String.valueOf(store.id()));
        family.addProperty("familyName", name);
        family.addProperty("detailAddress", "Main street 1");
        family.addProperty("ownerUid", Store.text(account, "uid"));
        family.addProperty("familySort", store.table("families").size() + 1);
        family.add("members", new JsonObject());
        store.insert("families", family);
        room(family, "root").addProperty("defaultFolder", true);
        return family;
    }

    public JsonObject room(JsonObject family, String name) {
        JsonObject folder = new JsonObject();
        folder.addProperty("folderId", String.valueOf(store.id()));
        folder.addProperty("folderName", name);
        folder.addProperty("familyId", Store.text(family, "familyId"));
        folder.addProperty("folderSort", store.where("folders", "familyId", Store.text(family, "familyId")).size() + 1);
        folder.addProperty("defaultFolder", false);
        return store.insert("folders", folder);
    }

    /** A switchable device of the account in a room (its quick operation switches "power"). */
    public JsonObject device(JsonObject room, String name) {
        JsonObject device = new JsonObject();
        String devTid = "dev" + store.id();
        device.addProperty("devTid", devTid);
        device.addProperty("ctrlKey", "key-" + devTid);
        device.addProperty("deviceName", name);
        device.addProperty("name", name);
        device.addProperty("devType", "INDEPENDENT");
        device.addProperty("online", true);
        device.addProperty("ownerUid", Store.text(account, "uid"));
        device.addProperty("folderId", Store.text(room, "folderId"));
        device.addProperty("folderName", Store.text(room, "folderName"));
        device.addProperty("familyId", Store.text(room, "familyId"));
        JsonObject config = new JsonObject();
        config.addProperty("ctrlKey", "key-" + devTid);
        config.addProperty("devTid", devTid);
        config.addProperty("cmdId", 2);
        config.addProperty("param", "power");
        config.addProperty("value", "OFF");
        JsonArray contents = new JsonArray();
        for (String state : new String[]{"OFF", "ON"}) {
            JsonObject content = new JsonObject();
            content.addProperty("ctrlType", state);
            content.addProperty("value", state.equals("ON") ? 1 : 0);
            contents.add(content);
        }
        config.add("contents", contents);
        JsonArray configs = new JsonArray();
        configs.add(config);
        device.add("quickOperationConfigList", configs);
        return store.insert("devices", device);
    }
}
