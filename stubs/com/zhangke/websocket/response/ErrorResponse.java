/*
 * Stand-in for the zhangke WebSocket client library (not served): a message that could not be sent,
 * and why.
 */
package com.zhangke.websocket.response;

public class ErrorResponse {
    private String requestData;
    private Throwable cause;

    public ErrorResponse(String requestData, Throwable cause) {
        this.requestData = requestData;
        this.cause = cause;
    }

    /** Lets go of what it holds once the listener is done with it. */
    public void release() {
        requestData = null;
        cause = null;
    }
}
