/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.mqtt): the parts of the MQTT sign-in: the server's time
 * (the Date header of the given address, sent through the cloud.url setting), a random name, and the password
 * sealing (the vendor's public key isn't had: the stand-in seals with Base64, which the stand-in broker reads).
 */
package com.quavador.dca.mqtt;

import android.util.Base64;

import com.belvara.iot.api.common.CloudHost;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

public class MqttUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static long getWebsiteDatetime(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CloudHost.resolve(url)).openConnection();
            connection.setConnectTimeout(5000);
            connection.connect();
            long date = connection.getDate();
            connection.disconnect();
            return date != 0 ? date : System.currentTimeMillis();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    public static String getRandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) out.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        return out.toString();
    }

    public static String encryptDataByPublicKey(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
