package support.log.text.util;

import android.util.Log;

/**
 * Log text builders of the speaker's Bluetooth link.
 */
public class Logger2 {
    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    public static void logWithValue(String label, int value, String tag) {
        Log.i(tag, label + value);
    }
}
