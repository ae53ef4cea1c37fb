package app.common.cache;

/**
 * Keys of the cache of cloud replies.
 */
public class LruCacheUtils {

    /** The key of a reply: the request's URL followed by its id, so each id is cached apart. */
    public static String getCacheKey(String url, String id) {
        return url + id;
    }
}
