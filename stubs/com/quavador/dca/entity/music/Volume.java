/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): Volume, a bean of its JSON.
 */
package com.quavador.dca.entity.music;

public class Volume {
    private int volume;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
