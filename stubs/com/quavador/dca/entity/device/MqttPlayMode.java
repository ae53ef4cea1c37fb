/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): MqttPlayMode, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

public class MqttPlayMode {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
