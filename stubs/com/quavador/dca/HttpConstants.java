/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the page of the smart home skills.
 */
package com.quavador.dca;

public class HttpConstants {
    public static String SMART_HOME_SKILL_URL = "https://app.speaker-cloud.example/smarthome/skills";
}
