/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): HttpResult3, a bean of its JSON.
 */
package com.quavador.dca;

public class HttpResult3<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
