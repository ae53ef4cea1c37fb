package util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvara.iot.MainApplication;

/**
 * Response cache kept in the app's preferences, by the request's URL.
 */
public class EventBus2 {
    private static SharedPreferences prefs() {
        return MainApplication.sInstance.getSharedPreferences("response_cache", Context.MODE_PRIVATE);
    }

    /** The cached text under this name, or "" when there is none. */
    public static String readCache(String name) {
        return prefs().getString(name, "");
    }

    public static void writeCache(String name, String text) {
        prefs().edit().putString(name, text).apply();
    }
}
