/*
 * Stand-in for the zhangke WebSocket client library (not served): what turns a text frame into the data that the
 * socket's listeners get with it.
 */
package com.zhangke.websocket.dispatcher;

public interface IResponseDispatcher {
    Object onMessage(String message);
}
