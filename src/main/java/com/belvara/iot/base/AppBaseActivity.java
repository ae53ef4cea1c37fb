package com.belvara.iot.base;

import android.content.Context;
import android.os.Bundle;

import com.belvara.iot.MainApplication;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.base.activity.BaseActivity;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;

import app.common.cache.EventBus2;
import app.common.view.base.BaseCallback;
import app.iot.common.widget.dialog.ConfirmDialog;

/**
 * The app's screens: BaseActivity's setup, then initView and initData; a presenter's view
 * (loading, messages, errors); and, for a screen whose isWebSocketEnabled is true, the messages of
 * the hub's and the local gateways' sockets in handleMessage3 while it lives.
 */
public abstract class AppBaseActivity extends BaseActivity implements BaseCallback {

    public SocketListener socketListener = new SimpleListener() {
        @Override
        public <T> void onMessage(String message, T data) {
            handleMessage3(message, data);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isWebSocketEnabled()) {
            for (WebSocketManager socket : sockets()) {
                socket.addListener(socketListener);
            }
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        if (isWebSocketEnabled()) {
            for (WebSocketManager socket : sockets()) {
                socket.removeListener(socketListener);
            }
        }
        super.onDestroy();
    }

    /**
     * The hub's socket and each local gateway's, those that exist.
     */
    public java.util.List<WebSocketManager> sockets() {
        java.util.List<WebSocketManager> sockets = new java.util.ArrayList<>();
        if (WebSocketHandler.getWebSocket("remote_webSocket") != null) {
            sockets.add(WebSocketHandler.getWebSocket("remote_webSocket"));
        }
        for (String host : MainApplication.sInstance.remoteHosts) {
            if (WebSocketHandler.getWebSocket(host) != null) {
                sockets.add(WebSocketHandler.getWebSocket(host));
            }
        }
        return sockets;
    }

    /**
     * Whether BaseActivity draws this screen under the status bar.
     */
    public boolean isTitleEnabled() {
        return true;
    }

    public boolean isWebSocketEnabled() {
        return false;
    }

    /**
     * A message from a socket: its text, and the same message as the socket handed it on.
     */
    public <T> void handleMessage3(String message, T data) {
    }

    /**
     * Sends command over the hub's socket; the message id counts up first.
     */
    public void sendMessage(String command) {
        MainApplication.sMsgId++;
        MainApplication.sInstance.webSocketManager.send(command);
        MainApplication.sInstance.pendingMessage = command;
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Asks text in a ConfirmDialog that a touch outside doesn't close; the caller sets what
     * confirm does.
     */
    public ConfirmDialog showProgressDialog(Context context, String text) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setMessage(text);
        return dialog;
    }

    /**
     * Asks message in a ConfirmDialog under the title (none when empty); cancelable says whether the user may
     * dismiss it without an answer. The caller sets what confirm does.
     */
    public ConfirmDialog createProgressDialog(Context context, String title, String message, boolean cancelable) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelEnabled(cancelable);
        dialog.show();
        if (title != null && !title.isEmpty()) dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    public void setTransparentStatusBar() {
        EventBus2.setImmersive(this);
    }

    public void initTitleBar(TitleView titleView, String title, boolean showLeft, boolean showRight) {
        titleView.setTitleContent(title);
        setLeftVisible(titleView, showLeft);
        setRightVisible(titleView, showRight);
    }

    public void setLeftVisible(TitleView titleView, boolean visible) {
        if (visible) {
            titleView.showLeft();
        } else {
            titleView.hideLeft();
        }
    }

    public void setRightVisible(TitleView titleView, boolean visible) {
        if (visible) {
            titleView.showRight();
        } else {
            titleView.hideRight();
        }
    }
}
