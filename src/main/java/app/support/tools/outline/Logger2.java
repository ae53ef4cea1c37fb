package app.support.tools.outline;

import android.util.Log;

import java.util.HashMap;

/**
 * Log and map helpers.
 */
public class Logger2 {
    /** Logs a value under a numbered mark. */
    public static void log(int mark, String value) {
        Log.d("Logger2", mark + ": " + value);
    }

    /** A map of one key and value. */
    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
