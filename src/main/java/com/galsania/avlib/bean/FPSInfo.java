/*
 * Serializable pair of int frame-rate values, orginFps and currentFps, reachable both as public
 * fields and through plain getters and setters.
 */
package com.galsania.avlib.bean;

import java.io.Serializable;

public class FPSInfo implements Serializable {

    public int orginFps;
    public int currentFps;

    public int getCurrentFps() {
        return currentFps;
    }

    public int getOrginFps() {
        return orginFps;
    }

    public void setCurrentFps(int currentFps) {
        this.currentFps = currentFps;
    }

    public void setOrginFps(int orginFps) {
        this.orginFps = orginFps;
    }
}
