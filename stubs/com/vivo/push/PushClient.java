/*
 * Stand-in for the vivo push SDK's PushClient (com.vivo.push, not served): one client per app that holds the
 * registration id (made once from the app's package and the install) and the alias bound to it, with no
 * connection to the push cloud.
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final SharedPreferences prefs;

    private PushClient(Context context) {
        prefs = context.getSharedPreferences("vivo_push_stand_in", Context.MODE_PRIVATE);
        if (!prefs.contains("regId")) {
            prefs.edit().putString("regId", context.getPackageName() + "." + UUID.randomUUID()).apply();
        }
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext());
        }
        return instance;
    }

    public String getRegId() {
        return prefs.getString("regId", null);
    }

    public String getAlias() {
        return prefs.getString("alias", null);
    }
}
