/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): HttpResult4, a bean of its JSON.
 */
package com.quavador.dca;

public class HttpResult4<T> {
    private int errId;
    private String errMsg;
    private T result;

    public int getErrId() {
        return errId;
    }

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
