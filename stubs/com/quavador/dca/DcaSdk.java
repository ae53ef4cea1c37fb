/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): its entry point. The real SDK talks to the vendor's cloud,
 * which commands the speakers; here every request of the SDK goes to the speaker cloud's stand-in (the cloud.url
 * setting, see CloudHost), and the managers are built over one OkHttp client and Retrofit.
 */
package com.quavador.dca;

import android.content.Context;

import com.belvara.iot.api.common.CloudHost;
import com.quavador.dui.account.AccountManager;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dca.qa.QaManager;
import com.quavador.dca.qa.QaService;
import com.quavador.dca.smartHome.SmartHomeManager;
import com.quavador.dca.user.UserManager;
import com.quavador.dca.user.UserManagerImpl;
import com.quavador.dca.user.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DcaSdk {
    /** The speaker cloud's own host; CloudHost.resolve sends each request to the stand-in instead. */
    public static final String BASE_URL = "https://dca.speaker-cloud.example/";

    private static OkHttpClient httpClient;
    private static OkHttpClient accountHttpClient;
    private static Retrofit retrofit;
    private static final DcaContext dcaContext = new DcaContext();

    /** The running application. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static String getAppId() {
        return "speaker-app";
    }

    public static String getDynamicAppId() {
        return "speaker-app";
    }

    public static String getChannel() {
        return "app";
    }

    /** The speaker that requests are about, kept in DcaUtil.deviceId (the field the SDK's managers read). */
    public static String getCurrentDeviceId() {
        return DcaUtil.deviceId;
    }

    public static void setCurrentDeviceId(String deviceId) {
        DcaUtil.deviceId = deviceId;
        listenToCurrentDevice();
    }

    /**
     * The speaker's reports (playback, volume, unbinding...) come over MQTT on the app's topic of the current speaker,
     * "app_" + its id (the speaker's own topic is its id, the user's is "app_" + the user id). Once the user is signed
     * in (AccountManager) and a speaker is current, the client is made (once) and subscribes it, on the main thread.
     */
    public static void listenToCurrentDevice() {
        if (!DcaUtil.isDeviceAndUserReady()) return;
        String topic = "app_" + DcaUtil.deviceId;
        DcaRequest.MAIN.post(() -> {
            if (MqttManager.getClient() == null) MqttManager.getInstance().initMqtt(getContext());
            MqttManager.getInstance().connectAndSubscribe(topic);
        });
    }

    public static DcaContext getDcaContext() {
        return dcaContext;
    }

    /** One client for every SDK request: each URL goes through the cloud.url setting as the request is made. */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                            Request request = chain.request();
                            HttpUrl url = HttpUrl.parse(CloudHost.resolve(request.url().toString()));
                            Request.Builder builder = request.newBuilder().url(url);
                            String token = AccountManager.getInstance().getAccessToken();
                            if (request.header("Authorization") == null && token != null) {
                                builder.header("Authorization", token);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return httpClient;
    }

    /** The account service's client: the same, but it hands redirects back (the sign-in code comes in one). */
    public static synchronized OkHttpClient getAccountHttpClient() {
        if (accountHttpClient == null) {
            accountHttpClient = getHttpClient().newBuilder().followRedirects(false).build();
        }
        return accountHttpClient;
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // callbacks on the main thread, as Retrofit hands them on Android
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(getHttpClient()).callbackExecutor(DcaRequest.MAIN::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    public static QaManager getQaManager() {
        return new QaManager(retrofit().create(QaService.class));
    }

    public static UserManager getUserManager() {
        return new UserManagerImpl(retrofit().create(UserService.class));
    }

    public static SmartHomeManager getSmartHomeManager() {
        return new SmartHomeManager();
    }

    public static DeviceManager getDeviceManager() {
        return new DeviceManager();
    }

    public static MediaCtrlManager getMediaCtrlManager() {
        return new MediaCtrlManager();
    }

    public static ResourceManager getResourceManager() {
        return new ResourceManager();
    }

    public static DialogueManager getDialogueManager() {
        return new DialogueManager();
    }
}
