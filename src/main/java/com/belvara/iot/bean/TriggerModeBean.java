/*
 * Holds a key and value pair with a selection flag that starts false unless the three-argument
 * constructor sets it.
 */
package com.belvara.iot.bean;

public class TriggerModeBean {
    public String key;
    public String value;
    public boolean select = false;


    /**
     * Leaves key and value null and select false.
     */
    public TriggerModeBean() {
    }

    public TriggerModeBean(String key, String value, boolean select) {
        this.key = key;
        this.value = value;
        this.select = select;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this entry; nothing here clears select on other entries.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
