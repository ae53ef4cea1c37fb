package com.belvara.iot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvara.iot.api.common.CloudHost;
import com.belvara.iot.api.common.HttpConfig;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.iot.common.widget.dialog.ConfirmDialog;

/**
 * The app: the signed-in user's login, account and family (kept in the preferences), the open
 * activities, and the websockets to the cloud's hub ("remote_webSocket") and to local gateways.
 */
public class MainApplication extends Application {

    public static MainApplication sInstance;

    /** The id of the next message sent over a websocket. */
    public static int sMsgId = 1;
    /** The msgId of the last websocket reply a screen handled. */
    public static int sCurrentIndex;
    /** The phone's last known latitude and longitude, -1 until located. */
    public static double sOffsetX = -1;
    public static double sOffsetY = -1;
    public static ThirdPlatformResponse sThirdPlatform;

    /** The activities alive now, oldest first. */
    public final List<Activity> activities = new ArrayList<>();
    /** How many activities are started (visible). */
    public int activityCount;
    public boolean foregroundFlag;

    /** The login-expired dialog shown on each screen, by the screen's class name. */
    public final Map<String, ConfirmDialog> deviceCache = new HashMap<>();
    /** The push platforms' tokens, by platform name. */
    public final Map<String, String> headers = new HashMap<>();

    public ArrayList<DevicesResponse> deviceList = new ArrayList<>();
    public int unReadMessageCount;
    public boolean pendingInit;
    public boolean meshChanged;
    public boolean needReconnect;
    public ExecutorService executor;

    /** The camera service's credentials. */
    public String appId;
    public String signKey;
    public String secondKey;
    public String tokenSuffix;

    /** The websocket to the cloud's hub, and the local gateways' hosts that have a socket too. */
    public WebSocketManager webSocketManager;
    public final List<String> remoteHosts = new ArrayList<>();
    /** The last command sent over the hub's socket. */
    public String pendingMessage;

    public LoginResponse loginInfo;
    /** The account's profile as last loaded (AccountPresenter). */
    public AccountResponse accountResponse;
    public FamilyResponse family;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        String saved = (String) DeviceUtils.getPreference(this, "sp_login_info", "");
        if (!TextUtils.isEmpty(saved)) {
            loginInfo = JsonUtils2.fromJson(saved, LoginResponse.class);
        }
        String savedFamily = (String) DeviceUtils.getPreference(this, "sp_family", "");
        if (!TextUtils.isEmpty(savedFamily)) {
            family = JsonUtils2.fromJson(savedFamily, FamilyResponse.class);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static void showToast(String text) {
        ToastUtils2.show(sInstance, text);
    }

    public LoginResponse getLoginInfo() {
        return loginInfo;
    }

    /**
     * Keeps info as the signed-in login and in the preferences; null signs out.
     */
    public void saveLoginInfo(LoginResponse info) {
        loginInfo = info;
        if (info == null) {
            DeviceUtils.removePreference(this, "sp_login_info");
        } else {
            DeviceUtils.putPreference(this, "sp_login_info", JsonUtils2.toJson(info));
        }
    }

    public boolean isLoggedIn() {
        return loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccess_token());
    }

    /**
     * The account's profile as last loaded and saved under "userInfo", or null.
     */
    public AccountResponse getAccountInfo() {
        String json = (String) DeviceUtils.getPreference(this, "userInfo", "");
        return TextUtils.isEmpty(json) ? null : JsonUtils2.fromJson(json, AccountResponse.class);
    }

    public FamilyResponse getFamily() {
        return family;
    }

    /**
     * Keeps the chosen family, also in the preferences; null forgets it.
     */
    public void saveFamily(FamilyResponse family) {
        this.family = family;
        if (family == null) {
            DeviceUtils.removePreference(this, "sp_family");
        } else {
            DeviceUtils.putPreference(this, "sp_family", JsonUtils2.toJson(family));
        }
    }

    /**
     * Opens the socket to the cloud's hub once signed in, or reopens it when it dropped; each
     * opening sends the login message.
     */
    public void connectRemote() {
        if (!isLoggedIn()) {
            return;
        }
        if (webSocketManager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(CloudHost.resolve(HttpConfig.KHA_WEB_SOCKET_URL));
            setting.setConnectTimeout(15000);
            setting.setReconnectFrequency(3);
            webSocketManager = WebSocketHandler.initGeneralWebSocket("remote_webSocket", setting);
            webSocketManager.addListener(new com.zhangke.websocket.SimpleListener() {
                @Override
                public void onConnected() {
                    sendLoginMessage();
                }
            });
            webSocketManager.start();
        } else if (!webSocketManager.isConnect()) {
            webSocketManager.reconnect();
        }
    }

    public void disconnectRemote() {
        if (webSocketManager != null) {
            webSocketManager.disConnect();
            webSocketManager = null;
        }
    }

    /**
     * Opens a socket to the local gateway at host (its port 20001), kept under host as its key.
     */
    public void connectLocal(String host) {
        WebSocketManager socket = WebSocketHandler.getWebSocket(host);
        if (socket == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl("ws://" + host + ":20001");
            setting.setConnectTimeout(15000);
            socket = WebSocketHandler.initGeneralWebSocket(host, setting);
            if (!remoteHosts.contains(host)) {
                remoteHosts.add(host);
            }
            socket.start();
        } else if (!socket.isConnect()) {
            socket.reconnect();
        }
    }

    /**
     * Tells the hub who this app is: the user's access token and uid.
     */
    public void sendLoginMessage() {
        if (webSocketManager == null || loginInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", loginInfo.getAccess_token());
        params.put("uid", loginInfo.uid);
        params.put("appTid", "sdm845");
        Map<String, Object> message = new HashMap<>();
        message.put("msgId", sMsgId++);
        message.put("action", "appLogin");
        message.put("params", params);
        webSocketManager.send(JsonUtils2.toJson(message));
    }
}
