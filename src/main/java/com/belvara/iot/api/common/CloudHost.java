package com.belvara.iot.api.common;

/**
 * The one setting that points the app's cloud hosts at another server: when the system property
 * "cloud.url" is set (for example http://127.0.0.1:18080), every http(s) URL handed to resolve
 * keeps its path and query and goes to that server instead of its own host.
 */
public class CloudHost {

    public static String resolve(String url) {
        String local = System.getProperty("cloud.url");
        if (local == null || local.isEmpty() || url == null || !url.matches("(?s)^https?://.*")) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return slash < 0 ? local : local + url.substring(slash);
    }
}
