/*
 * Rebuilds the in-memory cookie map from the "CookiePrefsFile" preferences on creation: each host
 * entry lists its cookie names, and each name leads to a hex string that decodeCookie turns back
 * into an OkHttp Cookie through Java serialization.
 */
package app.api.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belvara.iot.api.okhttp.SerializableOkHttpCookies;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;

/**
 * The cookies PersistentCookieJar keeps: by host, then by "name@domain"; read back at creation
 * from the preferences where the jar writes them (each host's entries, and each cookie serialized
 * as hex under its name).
 */
public class PersistentCookieStore {

    /**
     * Both levels are ConcurrentHashMaps, so reads and puts from different threads need no outside
     * locking.
     */
    public final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();
    public final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String host = entry.getKey();
            // Keys holding "@" are the per-cookie entries, and non-String values can't be host
            // lists, so only host entries are walked here.
            if (host.contains("@") || !(entry.getValue() instanceof String)) {
                continue;
            }
            for (String item : TextUtils.split((String) entry.getValue(), ",")) {
                int eq = item.indexOf('=');
                // An item such as "sid=x" gives the name "sid"; an item without "=" is taken whole
                // as the name.
                String name = eq < 0 ? item : item.substring(0, eq);
                String hex = cookiePrefs.getString(name, null);
                // A missing or undecodable entry gives null and that cookie is dropped; a host
                // left with no cookies gets no inner map.
                Cookie cookie = hex == null ? null : decodeCookie(hex);
                if (cookie != null) {
                    if (!cookies.containsKey(host)) {
                        cookies.put(host, new ConcurrentHashMap<String, Cookie>());
                    }
                    cookies.get(host).put(name, cookie);
                }
            }
        }
    }

    public static Cookie decodeCookie(String hex) {
        // Each pair of hex digits becomes one byte, so "0aff" gives {10, -1}; with an odd length
        // the last digit is left out, since the division rounds down.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            return ((SerializableOkHttpCookies) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject()).getCookies();
        } catch (Exception e) {
            Log.d("PersistentCookieStore", "Exception in decodeCookie", e);
            return null;
        }
    }
}
