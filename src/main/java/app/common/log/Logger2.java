package app.common.log;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/**
 * Debug log, app events posted on the event bus, and text helpers.
 */
public class Logger2 {
    /** Logs label and value at debug level under the tag. */
    public static void d(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    /** Posts an app event under its code, with the name as its data. */
    public static void trackEvent(int code, String name) {
        EventBus.getDefault().post(new EventMessage2<>(code, name));
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }
}
