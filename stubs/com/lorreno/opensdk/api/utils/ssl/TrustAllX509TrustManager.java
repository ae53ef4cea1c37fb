/*
 * Stand-in for the camera open SDK's trust manager (com.lorreno.opensdk.api.utils.ssl, not served): remembers the
 * server that the API client talks to.
 */
package com.lorreno.opensdk.api.utils.ssl;

public class TrustAllX509TrustManager {
    public static String serverUrl;

    public static void setServerUrl(String host) {
        serverUrl = host;
    }
}
