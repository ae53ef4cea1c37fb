package app.bus;

/**
 * Posts an event on the app's EventBus.
 */
public class EventBus2 {
    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
