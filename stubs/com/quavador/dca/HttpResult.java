/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the envelope of its user-service answers.
 */
package com.quavador.dca;

public class HttpResult<T> {
    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
