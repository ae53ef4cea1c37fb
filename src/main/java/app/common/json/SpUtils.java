package app.common.json;

import android.content.Context;

/**
 * Strings in the app's preferences (the same store as DeviceUtils').
 */
public class SpUtils {

    public static void putString(Context context, String key, String value) {
        DeviceUtils.putPreference(context, key, value);
    }

    public static void remove(Context context, String key) {
        DeviceUtils.removePreference(context, key);
    }
}
