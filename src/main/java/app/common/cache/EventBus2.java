package app.common.cache;

import java.io.IOException;

/**
 * The app's cache of cloud replies, by key (usually the request's URL), and the unpacking of downloaded packages.
 */
public class EventBus2 {

    /** The text cached under key, "" when none. */
    public static String get(String key) {
        return d.i.a.a.d.m.q.a_2.h(key);
    }

    public static void put(String key, String text) {
        d.i.a.a.d.m.q.a_2.h(key, text);
    }

    public static String getCache(String key) {
        return get(key);
    }

    public static void putCache(String key, String text) {
        put(key, text);
    }

    /** Unpacks the zip file into its own folder. */
    public static void unzip(String zipPath) throws IOException {
        d.i.a.a.d.m.q.a_2.m(zipPath);
    }
}
