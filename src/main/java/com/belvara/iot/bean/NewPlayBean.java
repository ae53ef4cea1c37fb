/*
 * Pairs an int state, set to 0 up front, with a NewPlayResponse data object that stays null until
 * setData is called.
 */
package com.belvara.iot.bean;

public class NewPlayBean {
    public int state = 0;
    public NewPlayResponse data;

    public NewPlayResponse getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public void setData(NewPlayResponse data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }
}
