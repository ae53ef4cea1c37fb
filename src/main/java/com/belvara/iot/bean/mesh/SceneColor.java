/*
 * Holds eight boxed Integer fields, R, G, B, H, S, V, brightValue and tempValue, each reachable
 * both directly as a public field and through a getter and setter that only read or assign it.
 * Being Integer rather than int, each starts null and its getter returns null until set, so
 * callers that unbox must check first.
 */
package com.belvara.iot.bean.mesh;

public class SceneColor {
    public Integer B;
    public Integer G;
    public Integer H;
    public Integer R;
    public Integer S;
    public Integer V;
    public Integer brightValue;
    public Integer tempValue;

    public Integer getB() {
        return B;
    }

    public Integer getBrightValue() {
        return brightValue;
    }

    public Integer getG() {
        return G;
    }

    public Integer getH() {
        return H;
    }

    public Integer getR() {
        return R;
    }

    public Integer getS() {
        return S;
    }

    public Integer getTempValue() {
        return tempValue;
    }

    public Integer getV() {
        return V;
    }


    /**
     * Like every setter here, this stores the argument unchanged with no range check, so null or
     * negative values are kept as given.
     */
    public void setB(Integer blue) {
        this.B = blue;
    }

    public void setBrightValue(Integer brightValue) {
        this.brightValue = brightValue;
    }

    public void setG(Integer green) {
        this.G = green;
    }

    public void setH(Integer hue) {
        this.H = hue;
    }

    public void setR(Integer red) {
        this.R = red;
    }

    public void setS(Integer saturation) {
        this.S = saturation;
    }

    public void setTempValue(Integer tempValue) {
        this.tempValue = tempValue;
    }

    public void setV(Integer value) {
        this.V = value;
    }
}
