/*
 * Wraps one shared Gson instance to turn objects into JSON text and back, reads text assets, and
 * logs objects as JSON. The save methods store the JSON of token maps, devices and accounts in
 * preferences through DeviceUtils, using the application object held in MainApplication.sInstance,
 * so that object must be set before they run.
 */
package app.common.json;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvara.iot.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON through Gson, and the JSON kept in the app's preferences (account, device, push tokens).
 */
public class JsonUtils2 {

    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The token's getType keeps generic arguments, such as the element type of a List, that a
     * Class argument would lose to erasure.
     */
    public static <T> T fromJson(String json, TypeToken<T> token) {
        return gson.fromJson(json, token.getType());
    }

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void printJson(Object object) {
        Log.d("JsonUtils2", toJson(object));
    }

    public static void printMap(Map map) {
        Log.d("JsonUtils2", String.valueOf(map));
    }

    /**
     * The keys "tokenMap", "device" and "userInfo" hold these objects' JSON; reading them back
     * needs the same key and a matching Gson type.
     */
    public static void saveTokenMap(Map<String, String> tokenMap) {
        DeviceUtils.putPreference(MainApplication.sInstance, "tokenMap", toJson(tokenMap));
    }

    public static void saveDevice(Object device) {
        DeviceUtils.putPreference(MainApplication.sInstance, "device", toJson(device));
    }

    public static void saveAccount(Object account) {
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", toJson(account));
    }
}
