/*
 * Stand-in for the zhangke WebSocket client library (not served): one socket, handing on to the
 * served org.java-websocket client. Its listeners are called on the main thread.
 */
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocketManager {
    private final WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient client;
    private boolean stopped;

    public WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public WebSocketSetting getSetting() {
        return setting;
    }

    public void addListener(SocketListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    /** Connects in the background; onConnected or onConnectFailed tells how it went. */
    public synchronized void start() {
        stopped = false;
        if (client != null && (client.isOpen() || !client.isClosed() && !client.isClosing())) return;
        client = newClient();
        client.connect();
    }

    public boolean isConnect() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    /** Opens a new connection when the current one is down, trying as often as the setting allows. */
    public synchronized void reconnect() {
        if (isConnect()) return;
        stopped = false;
        new Thread(() -> {
            for (int i = 0; i < Math.max(1, setting.getReconnectFrequency()) && !stopped; i++) {
                WebSocketClient c = newClient();
                try {
                    if (c.connectBlocking()) {
                        synchronized (this) {
                            client = c;
                        }
                        return;
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "websocket-reconnect").start();
    }

    public void send(String text) {
        WebSocketClient c = client;
        if (c == null || !c.isOpen()) {
            ErrorResponse error = new ErrorResponse(text, new IllegalStateException("not connected"));
            post(l -> l.onSendDataError(error));
            return;
        }
        c.send(text);
    }

    public synchronized void disConnect() {
        stopped = true;
        if (client != null) client.close();
    }

    private WebSocketClient newClient() {
        WebSocketClient c = new WebSocketClient(URI.create(setting.getConnectUrl()), new org.java_websocket.drafts.Draft_6455(),
                null, setting.getConnectTimeout()) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                post(SocketListener::onConnected);
            }

            @Override
            public void onMessage(String message) {
                Object data = setting.getResponseProcessDispatcher() == null ? message
                        : setting.getResponseProcessDispatcher().onMessage(message);
                post(l -> l.onMessage(message, data));
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                post(l -> l.onMessage(bytes, bytes));
            }

            @Override
            public void onWebsocketPing(org.java_websocket.WebSocket conn, Framedata f) {
                super.onWebsocketPing(conn, f);
                post(l -> l.onPing(f));
            }

            @Override
            public void onWebsocketPong(org.java_websocket.WebSocket conn, Framedata f) {
                post(l -> l.onPong(f));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // A dropped connection is only reported to the listeners here, whereas the
                // library's manager also starts reconnecting on its own unless disConnect was
                // called.
                post(SocketListener::onDisconnect);
            }

            @Override
            public void onError(Exception ex) {
                if (!isOpen()) post(l -> l.onConnectFailed(ex));
            }
        };
        c.setConnectionLostTimeout(setting.getConnectionLostTimeout());
        return c;
    }

    private interface Call {
        void to(SocketListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            for (SocketListener l : listeners) call.to(l);
        });
    }
}
