package app.common.util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.iot.common.event.message.EventMessage2;

/**
 * Text and map helpers of the device screens, and app events posted on the event bus.
 */
public class Logger2 {
    public static String concat(String start, Object value) {
        return start + value;
    }

    /** Posts an app event under its code, with the message as its data. */
    public static void log(int code, String message) {
        EventBus.getDefault().post(new EventMessage2<>(code, message));
    }

    public static HashMap mapOf(Object k1, Object v1, Object k2, Object v2) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
