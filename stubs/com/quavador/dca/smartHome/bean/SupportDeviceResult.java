/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): SupportDeviceResult, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class SupportDeviceResult {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
