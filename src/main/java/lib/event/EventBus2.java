package lib.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events on the EventBus.
 */
public class EventBus2 {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
