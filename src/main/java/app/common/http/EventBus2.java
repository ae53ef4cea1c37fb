package app.common.http;

import com.belvara.iot.MainApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A blocking GET for callers already off the main thread.
 */
public class EventBus2 {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /** The body of a GET of url, sent with the signed-in account's token; null when it fails. */
    public static String httpGet(String url) {
        Request.Builder request = new Request.Builder().url(url);
        if (MainApplication.sInstance.getLoginInfo() != null) {
            request.header("authorization", "Bearer " + MainApplication.sInstance.getLoginInfo().getAccess_token());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
