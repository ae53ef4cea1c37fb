/*
 * Mutable holder for a device's basic status values, with the usual getters and setters and no
 * validation on any of them.
 */
package com.belvara.iot.bean;

public class DeviceBaseInfo {

    /**
     * There is no range check, so any int is kept as given, including negatives.
     */
    public int battery;
    public int volume;
    public int playlistCount;
    public boolean bluetooth;
    public boolean wifiState;
    public boolean wakeUp;
    /**
     * It defaults to false, and battery defaults to 0, so battery alone cannot tell a device
     * without a battery from one reporting zero.
     */
    public boolean hasBattery;

    public int getBattery() {
        return battery;
    }

    public int getPlaylistCount() {
        return playlistCount;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public boolean isHasBattery() {
        return hasBattery;
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public boolean isWifiState() {
        return wifiState;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public void setPlaylistCount(int playlistCount) {
        this.playlistCount = playlistCount;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWakeUp(boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public void setWifiState(boolean wifiState) {
        this.wifiState = wifiState;
    }
}
