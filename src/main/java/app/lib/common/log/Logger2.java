package app.lib.common.log;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/**
 * Reports an app event: posts it on the event bus under its code, with the message as its data.
 */
public class Logger2 {
    public static void log(int code, String message) {
        EventBus.getDefault().post(new EventMessage2<>(code, message));
    }
}
