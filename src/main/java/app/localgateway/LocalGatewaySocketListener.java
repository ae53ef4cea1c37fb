/*
 * Receives the events of a local-gateway WebSocket: connection changes, text and binary messages,
 * ping and pong frames, and send errors. No handler here changes state, replies or reports
 * anything. The activity passed to the constructor is not kept.
 */
package app.localgateway;

import com.belvara.iot.presentation.ui.localgateway.GatewayListActivity;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * WebSocket listener for local gateway messages.
 */
public class LocalGatewaySocketListener implements SocketListener {

    public LocalGatewaySocketListener(GatewayListActivity activity) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable throwable) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
        String message = "local gateway message " + data;
    }

    @Override
    public void onPing(Framedata framedata) {
    }

    @Override
    public void onPong(Framedata framedata) {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }
}
