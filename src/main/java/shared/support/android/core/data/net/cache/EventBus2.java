package shared.support.android.core.data.net.cache;

/**
 * Reads the app's cache of cloud replies, by the request's URL.
 */
public class EventBus2 {
    /** The text cached under key, "" when none. */
    public static String readCache(String key) {
        return d.i.a.a.d.m.q.a_2.h(key);
    }
}
