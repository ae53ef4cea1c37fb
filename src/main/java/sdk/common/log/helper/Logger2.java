package sdk.common.log.helper;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

/**
 * Logging steps of the smart home web pages' requests.
 */
public class Logger2 {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Logs the failure under the tag, after the builder's text. */
    public static void logError(Exception e, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(e.getMessage()).toString());
    }

    public static void logValue(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    /** Logs the status code and hands back the body's text. */
    public static String logCodeAndReadBody(String label, int code, String tag, Response response) throws IOException {
        Log.d(tag, label + code);
        return response.body().string();
    }
}
