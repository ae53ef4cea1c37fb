/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): HttpResult, a bean of its JSON.
 */
package com.quavador.dca.qa.bean;

public class HttpResult<T> {
    private String code;
    private String msg;
    private T result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
