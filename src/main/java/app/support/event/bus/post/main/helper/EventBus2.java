package app.support.event.bus.post.main.helper;

import org.greenrobot.eventbus.EventBus;

import app.iot.common.event.message.EventMessage2;

/**
 * Posts app events on the event bus.
 */
public class EventBus2 {
    public static void post(EventMessage2 event) {
        EventBus.getDefault().post(event);
    }
}
