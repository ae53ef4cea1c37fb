/*
 * Holds one light's state (work mode, scene data, temp, lum, an HSL triple, a countdown and a
 * switch value), each in a public field with direct accessors.
 */
package com.belvara.iot.bean;

public class MeshLightStatus {

    /**
     * 当前工作模式
     */
    public int workMode = 1;
    /**
     * sceneData starts as the empty string, while temp, lum and countdown start at 0 and hsl at
     * null.
     */
    public String sceneData = "";
    public int temp;
    public int lum;
    /**
     * hsl[0] = h;
     * hsl[1] = s;
     * hsl[2] = l;
     */
    public float[] hsl;
    public long countdown;
    public int ledSwitch = 0;

    public void setLedSwitch(int ledSwitch) {
        this.ledSwitch = ledSwitch;
    }

    public int getLedSwitch() {
        return ledSwitch;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getLum() {
        return lum;
    }

    public void setLum(int lum) {
        this.lum = lum;
    }

    public float[] getHsl() {
        return hsl;
    }

    public void setHsl(float[] hsl) {
        this.hsl = hsl;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getSceneData() {
        return sceneData;
    }

    public void setSceneData(String sceneData) {
        this.sceneData = sceneData;
    }


}
