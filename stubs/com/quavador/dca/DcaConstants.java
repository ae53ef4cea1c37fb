/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): its hosts (reached through DcaSdk's client, so the
 * cloud.url setting sends them to the stand-in) and the environment.
 */
package com.quavador.dca;

public class DcaConstants {
    public static int sEnv = 4;
    public static String API_PREFIX = "https://dca.speaker-cloud.example";
    public static String APP_SERVER_BASE_URL = "https://app.speaker-cloud.example";
}
