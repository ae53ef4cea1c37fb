package app.common.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus.
 */
public class EventBus2 {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts the path of a finished recording. */
    public static void onRecordFile(String path) {
        EventBus.getDefault().post(path);
    }
}
