/*
 * Stand-in for the zhangke WebSocket client library (not served): the settings of one socket.
 */
package com.zhangke.websocket;

public class WebSocketSetting {
    private String connectUrl;
    private int connectTimeout = 10 * 1000;
    private int connectionLostTimeout = 60;
    private int reconnectFrequency = 10;
    private boolean processDataOnBackground;
    private boolean reconnectWithNetworkChanged;

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    /** In milliseconds. */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** In seconds: the ping interval that tells a lost connection. */
    public int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    /** How many times reconnect() tries before it gives up. */
    public int getReconnectFrequency() {
        return reconnectFrequency;
    }

    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    public boolean isProcessDataOnBackground() {
        return processDataOnBackground;
    }

    public void setProcessDataOnBackground(boolean processDataOnBackground) {
        this.processDataOnBackground = processDataOnBackground;
    }

    public boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }

    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }

    private com.zhangke.websocket.dispatcher.IResponseDispatcher responseProcessDispatcher;

    /** Turns each text frame into the data the listeners get; without one they get the text itself. */
    public com.zhangke.websocket.dispatcher.IResponseDispatcher getResponseProcessDispatcher() {
        return responseProcessDispatcher;
    }

    public void setResponseProcessDispatcher(com.zhangke.websocket.dispatcher.IResponseDispatcher dispatcher) {
        this.responseProcessDispatcher = dispatcher;
    }
}
