package d.shared.support.text;

import android.util.Log;

/**
 * Log text helpers.
 */
public class Logger2 {
    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    /** Logs label and value at debug level under the tag. */
    public static void logDebug(String label, String value, String tag) {
        Log.d(tag, label + value);
    }
}
