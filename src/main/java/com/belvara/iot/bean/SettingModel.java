/*
 * Pairs an int address with a boolean flag, both set by the constructor.
 */
package com.belvara.iot.bean;

public class SettingModel {
    public int address;  public boolean add;

    public SettingModel(int address, boolean add) {
        this.address = address;
        this.add = add;
    }
}
