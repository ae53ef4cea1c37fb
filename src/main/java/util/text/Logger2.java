package util.text;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/**
 * Text helpers, and app events posted on the event bus.
 */
public class Logger2 {
    /** Posts an app event under its code, with the message as its data. */
    public static void log(int code, String message) {
        EventBus.getDefault().post(new EventMessage2<>(code, message));
    }

    public static StringBuilder buildUrl(String base) {
        return new StringBuilder(base);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String join(String start, Object value) {
        return start + value;
    }
}
