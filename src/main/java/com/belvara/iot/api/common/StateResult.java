package com.belvara.iot.api.common;

/**
 * The cloud's plain reply: state 1 for success, 0 for failure, and the data or message that goes
 * with it.
 */
public class StateResult<T> {

    public int state;
    public T data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
