package app.log;

import android.util.Log;

/**
 * Log helpers.
 */
public class Logger2 {
    /** Logs a label and a number under the tag. */
    public static void logInt(String label, int value, String tag) {
        Log.d(tag, label + value);
    }
}
