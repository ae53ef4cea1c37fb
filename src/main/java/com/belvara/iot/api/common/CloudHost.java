package com.belvara.iot.api.common;

/**
 * The one setting that points the app's cloud hosts at another server: when the system property
 * "cloud.url" is set (for example http://127.0.0.1:18080), every http(s) URL handed to resolve
 * keeps its path and query and goes to that server instead of its own host; so does every ws(s) URL
 * (the cloud's websocket hub) when "hub.url" (for example ws://127.0.0.1:18081) is set.
 */
public class CloudHost {

    public static String resolve(String url) {
        // ws(s) URLs are the cloud's websocket hub: the system property "hub.url" points them elsewhere
        String local = System.getProperty(url != null && url.matches("(?s)^wss?://.*") ? "hub.url" : "cloud.url");
        if (local == null || local.isEmpty() || url == null || !url.matches("(?s)^(https?|wss?)://.*")) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return slash < 0 ? local : local + url.substring(slash);
    }
}
