/*
 * Keeps cookies in a static PersistentCookieStore shared by every jar instance. Loading returns
 * every cookie stored under the request's exact host. Saving updates the in-memory map (host, then
 * "name@domain") for each cookie. It then writes to the store's preferences the host's joined
 * entry list and a hex-encoded serialized copy of the cookie under its "name@domain" key.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belvara.iot.api.okhttp.SerializableOkHttpCookies;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import app.api.cookie.PersistentCookieStore;

public class PersistentCookieJar implements CookieJar {

    /**
     * Static, so each new jar overwrites the context, while the store is created only by the first
     * constructor call and reused afterwards.
     */
    public static Context context;
    public static PersistentCookieStore cookieStore;

    public PersistentCookieJar(Context context) {
        PersistentCookieJar.context = context;
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(context);
        }
    }

    /**
     * 加载cookies
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        PersistentCookieStore store = cookieStore;
        ArrayList<Cookie> cookies = new ArrayList<>();
        if (store.cookies.containsKey(url.host())) {
            cookies.addAll(store.cookies.get(url.host()).values());
        }
        return cookies;
    }

    /**
     * 对cookies进行持久化
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // 保存COOKIE
        String responseUrl = "ResponseUrl::" + url;
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                PersistentCookieStore store = cookieStore;
                String encoded = null;
                // The key joins name and domain, so a later cookie with the same name and domain
                // replaces the earlier one in the host's map.
                String name = item.name() + "@" + item.domain();
                // A cookie whose expiry is at or before now deletes any stored entry of that key;
                // this is how a server clears a cookie.
                if (item.expiresAt() > System.currentTimeMillis()) {
                    if (!store.cookies.containsKey(url.host())) {
                        store.cookies.put(url.host(), new ConcurrentHashMap<String, Cookie>());
                    }
                    store.cookies.get(url.host()).put(name, item);
                } else if (store.cookies.containsKey(url.host())) {
                    store.cookies.get(url.host()).remove(name);
                }
                SharedPreferences.Editor editor = store.cookiePrefs.edit();
                if (store.cookies.containsKey(url.host())) {
                    // Map.Entry's toString gives "key=value", so the saved string is the entries
                    // joined by commas.
                    editor.putString(url.host(), TextUtils.join(",", store.cookies.get(url.host()).entrySet()));
                }
                // 将序列化后的cookie编码为十六进制字符串
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                try {
                    // Each byte becomes two hex digits: 10 gives "a", padded to "0a"; -1 masks to
                    // 255, giving "ff"; uppercasing gives "0A" and "FF".
                    new ObjectOutputStream(os).writeObject(new SerializableOkHttpCookies(item));
                    byte[] bytes = os.toByteArray();
                    StringBuilder hex = new StringBuilder(bytes.length * 2);
                    for (byte element : bytes) {
                        int value = element & 0xff;
                        if (value < 16) {
                            hex.append('0');
                        }
                        hex.append(Integer.toHexString(value));
                    }
                    encoded = hex.toString().toUpperCase(Locale.US);
                } catch (IOException e) {
                    Log.d("PersistentCookieStore", "IOException in encodeCookie", e);
                }
                editor.putString(name, encoded);
                // apply writes asynchronously, and preferences are committed once for each cookie
                // in the list.
                editor.apply();
            }
        }
    }
}
