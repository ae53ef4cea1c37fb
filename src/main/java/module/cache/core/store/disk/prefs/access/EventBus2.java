package module.cache.core.store.disk.prefs.access;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvara.iot.MainApplication;

/**
 * A small text cache kept in the app's preferences, by key.
 */
public class EventBus2 {
    private static SharedPreferences prefs() {
        return MainApplication.sInstance.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /** The text stored under key, or "" when there is none. */
    public static String getValue(String key) {
        return prefs().getString(key, "");
    }

    public static void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
