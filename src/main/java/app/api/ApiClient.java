/*
 * Builds the Retrofit CloudApiService used for cloud calls. The base URL's placeholder host
 * segment is replaced with a domain taken from the "domain_" preference, or else from the region
 * check. The constructor picks one of two OkHttp clients. The token client adds a bearer token and
 * JSON headers, and on a 403 posts LoginExpiredTask to the newest activity. The anonymous client
 * adds only Accept-Language. Both share the static PersistentCookieJar store. getInstance rebuilds
 * the shared InstanceHolder instance on every call, and getService checks connectivity before
 * handing back the service.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.CloudHost;
import com.belvara.iot.api.common.HttpConfig;
import com.belvara.iot.base.AppBaseActivity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.ui.LoginExpiredTask;
import app.common.json.DeviceUtils;
import d.i.a.a.d.m.q.AppUtils;

public class ApiClient {
    /**
     * Stays null if anything in the constructor's try block throws, because the catch only prints
     * the stack trace.
     */
    public CloudApiService service;

    public ApiClient(String baseurl, boolean hasToken) {
        // The "domain_" preference wins. When it is empty, AppUtils.isChina() chooses between
        // HttpConfig.CHINADOMAIN and HttpConfig.INTERNATIONDOMAIN.
        String domain = "";
        domain += DeviceUtils.getPreference(MainApplication.sInstance, "domain_", "");
        if (TextUtils.isEmpty(domain)) {
            if (AppUtils.isChina()) {
                domain = HttpConfig.CHINADOMAIN;
            } else {
                domain = HttpConfig.INTERNATIONDOMAIN;
            }
        }
        baseurl = CloudHost.resolve(baseurl.replace("vendor.example", domain));

        try {
            // Bodies are logged at BODY level, but the Logger's log method is empty, so every
            // message is discarded.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client;

            // The client choice is fixed per ApiClient instance, so a token call and an anonymous
            // call need separate instances.
            if (hasToken) {
                // 需要token
                client = new OkHttpClient.Builder()
                        .readTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // Without login info or with an empty token, the call fails with
                                // this IOException before any request leaves the device, and the
                                // exception reaches the caller's error path.
                                if (MainApplication.sInstance.getLoginInfo() == null ||
                                        TextUtils.isEmpty(MainApplication.sInstance.getLoginInfo().getAccess_token())) {
                                    throw new IOException("No access token available");
                                }
                                Request original = chain.request();
                                // OkHttp's addHeader appends another value rather than replacing
                                // one, so headers already on the original request are kept
                                // alongside these.
                                Request request = original.newBuilder()
                                        .addHeader("authorization", "Bearer " + MainApplication.sInstance.getLoginInfo().getAccess_token())
                                        .addHeader("Content-Type", "application/json")
                                        .addHeader("Accept", "application/json")
                                        .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                                        .build();
                                Response response = chain.proceed(request);
                                response.code();
                                // A 403 is treated as an expired login, but the response is still
                                // returned below, so the caller also receives the 403.
                                if (response.code() == 403) {
                                    MainApplication application = MainApplication.sInstance;
                                    // 获取当前的activity
                                    List<Activity> startedActivity = application.activities;
                                    // The last element of application.activities is used as the
                                    // current foreground activity.
                                    final Activity activity = startedActivity.get(startedActivity.size() - 1);
                                    if (activity instanceof AppBaseActivity) {
                                        try {
                                            AppBaseActivity appBaseActivity = (AppBaseActivity) activity;
                                            // Interceptors run on the thread executing the call,
                                            // so the UI work in LoginExpiredTask is posted with
                                            // runOnUiThread.
                                            activity.runOnUiThread(new LoginExpiredTask(application, activity, appBaseActivity));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                return response;
                            }
                        })
                        .cookieJar(new PersistentCookieJar(MainApplication.sInstance))
                        .build();
            } else {
                // 不需要token
                client = new OkHttpClient.Builder()
                        .readTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // The anonymous client sends no authorization header, only the
                                // device language, for example "en" or "zh".
                                Request original = chain.request();
                                Request request = original.newBuilder()
                                        .addHeader("Accept-Language",
                                                Locale.getDefault().getLanguage())
                                        .build();
                                return chain.proceed(request);
                            }
                        })
                        .cookieJar(new PersistentCookieJar(MainApplication.sInstance))
                        .build();
            }

            // Retrofit asks converter factories in the order added, so NullOnEmptyConverterFactory
            // runs first and passes non-empty bodies on to Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(baseurl)
                    .build();

            service = retrofit.create(CloudApiService.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same placeholder URL as the InstanceHolder default, with the domain substituted here
     * first. Each call constructs a new ApiClient and OkHttpClient and overwrites
     * InstanceHolder.instance.
     */
    public static ApiClient getInstance() {
        String base = "https://uaa-openapi.vendor.example";
        String domain = "";
        domain += DeviceUtils.getPreference(MainApplication.sInstance, "domain_", "");
        if (TextUtils.isEmpty(domain)) {
            if (AppUtils.isChina()) {
                domain = HttpConfig.CHINADOMAIN;
            } else {
                domain = HttpConfig.INTERNATIONDOMAIN;
            }
        }
        // The constructor runs its own replace again, which has nothing left to change once the
        // placeholder is gone.
        base = base.replace("vendor.example", domain);

        InstanceHolder.instance = new ApiClient(base, false);
        return InstanceHolder.instance;
    }

    /**
     * isConn stays false when there is no application instance, no active network, or the network
     * is unavailable.
     */
    public CloudApiService getService() {
        boolean isConn = false;
        if (MainApplication.sInstance != null) {
            ConnectivityManager connMgr = (ConnectivityManager) MainApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                isConn = info.isAvailable();
            }
        }

        // The toast is only a warning: the service is returned either way, and the request itself
        // reports the failure.
        if (!isConn) {
            MainApplication.showToast(MainApplication.sInstance.getString(R.string.network_connection_failure));
        }
        return service;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first accessed, with the placeholder URL that the
         * constructor resolves.
         */
        public static ApiClient instance = new ApiClient("https://uaa-openapi.vendor.example", false);
    }

    /**
     * A non-static inner class, so each instance is tied to the ApiClient whose constructor
     * creates it.
     */
    public class NullOnEmptyConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // nextResponseBodyConverter skips this factory and returns the next one that can
            // handle the type, here the Gson converter.
            final Converter<ResponseBody, ?> delegate =
                    retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter() {
                @Override
                public Object convert(Object value) throws IOException {
                    // contentLength() is 0 only when the length is known to be zero; an unknown
                    // length (-1), as with chunked responses, still goes to the delegate.
                    ResponseBody body = (ResponseBody) value;
                    // 空响应体转换为null
                    if (body.contentLength() == 0) return null;

                    return delegate.convert(body);
                }

            };

        }
    }
}
