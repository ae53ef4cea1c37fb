/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): BluetoothState, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

public class BluetoothState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
