package app.events.bus.helper;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/**
 * Posts app events on the event bus.
 */
public class EventBusHelper {
    /** Posts an event with this code and data. */
    public static void post(int code, Object data) {
        EventBus.getDefault().post(new EventMessage2<>(code, data));
    }
}
