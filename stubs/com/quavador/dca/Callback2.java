/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the callback of requests that answer no payload.
 */
package com.quavador.dca;

public interface Callback2 {
    void onSuccess();

    void onFailure(int code, String message);
}
