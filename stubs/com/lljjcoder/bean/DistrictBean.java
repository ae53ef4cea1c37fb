/*
 * Stand-in for the CityPicker library's DistrictBean (com.lljjcoder.bean, not served): one picked place by name.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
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
