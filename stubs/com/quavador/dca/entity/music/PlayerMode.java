/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): PlayerMode, a bean of its JSON.
 */
package com.quavador.dca.entity.music;

public class PlayerMode {
    private int curmodel;

    public int getCurmodel() {
        return curmodel;
    }

    public void setCurmodel(int curmodel) {
        this.curmodel = curmodel;
    }
}
