package com.belvara.iot.bean.international;

/**
 * A city of the address picker (assets/city.json), in the state state_id.
 */
public class City {
    public String name;
    public String state_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState_id() {
        return state_id;
    }
}
