/*
 * Base fragment that lets a subclass opt in, through `isWebSocketEnabled`, to socket messages.
 * When its view is created, it attaches one shared listener to the socket under the fixed key and
 * to each socket named in the application's `remoteHosts` list, and it detaches that listener in
 * `onDestroy`. Incoming messages reach subclasses through `onSocketMessage`. `sendCommand` writes
 * through the application-wide socket manager and updates global message state. The loading,
 * message and error calls are forwarded to the host activity.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvara.iot.MainApplication;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.response.ErrorResponse;

import app.common.json.DeviceUtils;
import app.common.view.base.BaseCallback;
import app.common.ui.base.BaseFragment;
import app.iot.common.widget.dialog.ConfirmDialog;

public abstract class BaseWebSocketFragment extends BaseFragment {

    /**
     * One listener instance is registered with every socket this fragment joins, so the same
     * object must be passed to `removeListener` later. Only `onMessage` and `onSendDataError` have
     * bodies; the connection callbacks do nothing.
     */
    public SocketListener socketListener = new SimpleListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public <T> void onMessage(String cmd, T data) {
            // Forwards the command and payload unchanged to the overridable hook, whichever socket
            // they came from.
            onSocketMessage(cmd, data);
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onConnectFailed(Throwable e) {
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            // The error response is released here and the failure is not reported any further.
            errorResponse.release();
        }
    };


    @Override
    public void onSetup(Bundle bundle) {
        // The status bar style is applied only when `shouldCreateDirs` returns true, which it does
        // unless a subclass overrides it.
        if (shouldCreateDirs()) {
            DeviceUtils.applyStatusBarStyle(activity);
        }
    }

    public boolean shouldCreateDirs() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A listener is added only when the subclass opted in and the socket under this key
        // already exists. If that socket is missing at this moment, this method adds no listener
        // to it later.
        if (isWebSocketEnabled() && WebSocketHandler.getWebSocket("remote_webSocket") != null)
            WebSocketHandler.getWebSocket("remote_webSocket").addListener(socketListener);
        // The same check is repeated for each identification in `remoteHosts`; with an empty list,
        // only the fixed key is tried.
        for (String identification : MainApplication.sInstance.remoteHosts) {
            if (isWebSocketEnabled() && WebSocketHandler.getWebSocket(identification) != null)
                WebSocketHandler.getWebSocket(identification).addListener(socketListener);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns false by default, so a subclass must override it to receive socket messages.
     * `onDestroy` checks it again before removing the listener.
     */
    public boolean isWebSocketEnabled() {
        return false;
    }

    /**
     * Default hook that ignores every message; subclasses override it to react to commands.
     */
    public <T> void onSocketMessage(String cmd, T data) {

    }

    // 发送命令
    public void sendCommand(String command) {
        // The global counter is advanced before the send, so it changes even if `send` throws.
        // `pendingMessage` is set only after `send` returns.
        MainApplication.sMsgId ++;
        MainApplication.sInstance.webSocketManager.send(command);
        MainApplication.sInstance.pendingMessage = command;
    }

    /**
     * Builds and shows a dialog that ignores touches outside it, with a visible cancel button
     * whose text is set to empty. The caller keeps the returned dialog and must dismiss it.
     */
    public ConfirmDialog showLoadingDialog(Context context, String text) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.dialogText = text;
        dialog.dialogTextView.setText(text);
        dialog.setCancelVisible(true);
        dialog.setCancelText("");
        dialog.setCancelText("");
        return dialog;
    }

    /*
     * The loading state, messages and errors of a fragment that is a presenter's view: those of
     * the activity that holds it, when it is a BaseCallback.
     */
    public void showLoading() {
        // When the fragment is detached, `getActivity` returns null and `instanceof` is false, so
        // this and the calls below do nothing instead of failing.
        if (getActivity() instanceof BaseCallback) ((BaseCallback) getActivity()).showLoading();
    }

    public void showLoading(String message) {
        if (getActivity() instanceof BaseCallback) ((BaseCallback) getActivity()).showLoading(message);
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseCallback) ((BaseCallback) getActivity()).hideLoading();
    }

    public void showMessage(String message) {
        if (getActivity() instanceof BaseCallback) ((BaseCallback) getActivity()).showMessage(message);
    }

    public void showError(String message) {
        if (getActivity() instanceof BaseCallback) ((BaseCallback) getActivity()).showError(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in `onCreateView`, using the same opt-in check, the same keys
        // and the same listener object.
        if (isWebSocketEnabled() && WebSocketHandler.getWebSocket("remote_webSocket") != null)
            WebSocketHandler.getWebSocket("remote_webSocket").removeListener(socketListener);
        for (String identification : MainApplication.sInstance.remoteHosts) {
            if (isWebSocketEnabled() && WebSocketHandler.getWebSocket(identification) != null)
                WebSocketHandler.getWebSocket(identification).removeListener(socketListener);
        }
    }
}
