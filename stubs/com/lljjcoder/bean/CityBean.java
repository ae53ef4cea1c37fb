/*
 * Stand-in for the CityPicker library's CityBean (com.lljjcoder.bean, not served): one picked place by name.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
