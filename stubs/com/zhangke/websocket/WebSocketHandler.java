/*
 * Stand-in for the zhangke WebSocket client library (not served): keeps the app's sockets by key
 * (the default one, and named ones), each a WebSocketManager on the served org.java-websocket.
 */
package com.zhangke.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebSocketHandler {
    private static final Map<String, WebSocketManager> SOCKETS = new ConcurrentHashMap<>();
    private static WebSocketManager defaultSocket;
    private static BroadcastReceiver networkReceiver;

    /** Creates the default socket (the one before it is disconnected first); start() connects it. */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultSocket != null) defaultSocket.disConnect();
        defaultSocket = new WebSocketManager(setting);
        return defaultSocket;
    }

    /** Creates the socket kept under key (the one before under that key is disconnected first). */
    public static WebSocketManager initGeneralWebSocket(String key, WebSocketSetting setting) {
        WebSocketManager manager = new WebSocketManager(setting);
        WebSocketManager old = SOCKETS.put(key, manager);
        if (old != null) old.disConnect();
        return manager;
    }

    public static WebSocketManager getWebSocket(String key) {
        return key == null ? null : SOCKETS.get(key);
    }

    /** Reconnects, when the network comes back, each socket whose setting asks for it. */
    public static synchronized void registerNetworkChangedReceiver(Context context) {
        if (networkReceiver != null) return;
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) return;
                if (defaultSocket != null) reconnectIfAsked(defaultSocket);
                for (WebSocketManager m : SOCKETS.values()) reconnectIfAsked(m);
            }
        };
        context.getApplicationContext().registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stops the reconnecting that registerNetworkChangedReceiver started. */
    public static synchronized void unregisterNetworkChangedReceiver(Context context) {
        if (networkReceiver == null) return;
        context.getApplicationContext().unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    private static void reconnectIfAsked(WebSocketManager m) {
        if (m.getSetting().isReconnectWithNetworkChanged() && !m.isConnect()) m.reconnect();
    }
}
