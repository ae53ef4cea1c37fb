package app.common.log;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.LoginResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.events.bus.helper.EventBusHelper;
import okhttp3.Response;

/**
 * Log steps, app events posted on the event bus, text and map builders, and the test whether an
 * owner is the signed-in account: the small helpers that the app's files call under this name.
 */
public class Logger2 {
    /** Logs label and value at debug level under the tag. */
    public static void d(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    public static void logDebug(String label, String value, String tag) {
        d(label, value, tag);
    }

    public static void logValue(String label, String value, String tag) {
        d(label, value, tag);
    }

    /** Logs a label and a number under the tag. */
    public static void logInt(String label, int value, String tag) {
        Log.d(tag, label + value);
    }

    public static void logWithValue(String label, int value, String tag) {
        Log.i(tag, label + value);
    }

    /** Logs the failure under the tag, after the builder's text. */
    public static void logError(Exception e, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(e.getMessage()).toString());
    }

    /** Logs and hands back the response's status code. */
    public static int logResponseCode(String label, Response response, String tag) {
        Log.d(tag, label + response);
        return response.code();
    }

    /** Logs the code and hands back the body's text. */
    public static String logResponseBody(String label, int code, String tag, Response response) throws IOException {
        Log.d(tag, label + code);
        return response.body().string();
    }

    /** Logs the status code and hands back the body's text. */
    public static String logCodeAndReadBody(String label, int code, String tag, Response response) throws IOException {
        return logResponseBody(label, code, tag, response);
    }

    /** Posts an app event under its code, with the message as its data. */
    public static void log(int code, String message) {
        EventBusHelper.post(code, message);
    }

    /** Posts an app event under its code, with the name as its data. */
    public static void trackEvent(int code, String name) {
        EventBusHelper.post(code, name);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder buildUrl(String base) {
        return new StringBuilder(base);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newLogBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder with(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder log(String text) {
        return new StringBuilder(text);
    }

    /** Appends both parts to the builder and gives its text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String start, Object value) {
        return start + value;
    }

    /** The parts joined in order. */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** The parts joined in order. */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static String format(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(String prefix, int value) {
        return prefix + value;
    }

    public static String appendSeparator(String text, String separator) {
        return text + separator;
    }

    /** Appends the value, the closing mark and the next label. */
    public static void appendValueAndLabel(StringBuilder sb, String value, char close, String label) {
        sb.append(value).append(close).append(label);
    }

    /** Appends the number and the closing mark and gives the builder's text. */
    public static String finishWithInt(StringBuilder sb, int value, char close) {
        return sb.append(value).append(close).toString();
    }

    /** The view's text, trimmed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String textOf(TextView view) {
        return getText(view);
    }

    public static HashMap hashMapOf(Object k1, Object v1, Object k2, Object v2) {
        return mapOf(k1, v1, k2, v2);
    }

    public static HashMap mapOf(Object k1, Object v1, Object k2, Object v2) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /** A map of one key and value. */
    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> newHashMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Whether a file stands at the path. */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** (high - low) * fraction + base: base at fraction 0, rising by high - low at fraction 1. */
    public static float interpolate(float high, float low, float fraction, float base) {
        return (high - low) * fraction + base;
    }

    /** Whether uid is the signed-in account's. */
    public static boolean checkUid(Context context, String uid) {
        LoginResponse login = MainApplication.sInstance.getLoginInfo();
        return login != null && uid != null && uid.equals(String.valueOf(login.getUid()));
    }

    public static boolean matchesUid(Context context, String uid) {
        return checkUid(context, uid);
    }

    /** Whether uid is the account's that the app holds. */
    public static boolean isOwner(MainApplication app, String uid) {
        AccountResponse account = app.getAccountInfo();
        return account != null && uid != null && uid.equals(account.getUid());
    }
}
