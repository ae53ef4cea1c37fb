/*
 * WebSocket client that forwards open, text message and error events to the public listener field
 * when one is set. It closes itself after the first text message, so each connection carries one
 * reply. Close events are not forwarded, so the listener must be assigned before connecting to
 * receive onOpen2.
 */
package app.ui.helper;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {

    public SocketListener2 listener;

    public SocketClient(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        if (listener != null) {
            listener.onOpen2(this);
        }
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) {
            listener.onMessage3(this, message);
        }

        this.close();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex) {
        if (listener != null) {
            listener.onError2(this);
        }
    }

    public interface SocketListener2 {
        void onOpen2(WebSocketClient client);

        void onMessage3(WebSocketClient client, String message);

        void onError2(WebSocketClient client);
    }
}
