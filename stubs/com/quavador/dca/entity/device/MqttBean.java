/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): MqttBean, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

public class MqttBean<T> {
    private String action;
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
