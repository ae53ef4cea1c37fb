/*
 * Stand-in for the speaker account SDK (com.quavador.dui.account.util): the account's tokens in the app's
 * preferences (the file and access-token key that AccountManager's listener watches).
 */
package com.quavador.dui.account.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStorage {
    private static final String PREFS = "quavador_account_config";
    private static final String ACCESS_TOKEN = "quavador_oauth_config_prop_access_token";
    private static final String USER_ID = "quavador_oauth_config_prop_user_id";
    private static final String RMEM_AUTH = "quavador_oauth_config_prop_rmem_auth";
    private static final String TIMESTAMP = "quavador_oauth_config_prop_timestamp";
    private static final String EXPIRE_IN = "quavador_oauth_config_prop_expire_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String loadAccessToken(Context context) {
        return prefs(context).getString(ACCESS_TOKEN, null);
    }

    public static long loadUserId(Context context) {
        return prefs(context).getLong(USER_ID, 0);
    }

    public static String loadRmemAuth(Context context) {
        return prefs(context).getString(RMEM_AUTH, null);
    }

    public static void saveAccessToken(Context context, String token) {
        prefs(context).edit().putString(ACCESS_TOKEN, token).apply();
    }

    public static void saveUserId(Context context, long userId) {
        prefs(context).edit().putLong(USER_ID, userId).apply();
    }

    public static void saveRmemAuth(Context context, String rmemAuth) {
        prefs(context).edit().putString(RMEM_AUTH, rmemAuth).apply();
    }

    public static void saveTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(TIMESTAMP, timestamp).apply();
    }

    public static void saveExpireIn(Context context, long expireIn) {
        prefs(context).edit().putLong(EXPIRE_IN, expireIn).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
