package com.belvara.iot.bean.international;

import java.util.List;

/**
 * A country of the address picker (assets/country.json), with its provinces once grouped.
 */
public class Country {
    public int id;
    public String name;
    public List<Province> provinces;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }
}
