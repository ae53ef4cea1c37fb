/*
 * Stand-in for the CityPicker library's ProvinceBean (com.lljjcoder.bean, not served): one picked place by name.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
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
