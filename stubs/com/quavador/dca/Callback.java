/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the result callback of its requests.
 */
package com.quavador.dca;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
