package app.common.util;

/**
 * Posts an event on the app's EventBus.
 */
public class CommonUtils {
    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
