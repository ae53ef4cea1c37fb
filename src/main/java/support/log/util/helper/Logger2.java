package support.log.util.helper;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

/**
 * URL building and logging steps of the skill manager's requests.
 */
public class Logger2 {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder newLogBuilder(String text) {
        return new StringBuilder(text);
    }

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

    public static void logDebug(String label, String value, String tag) {
        Log.d(tag, label + value);
    }
}
