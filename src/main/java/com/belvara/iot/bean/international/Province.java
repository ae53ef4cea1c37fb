package com.belvara.iot.bean.international;

import java.util.List;

/**
 * A state or province of the address picker (assets/state.json), in the country country_id, with
 * its cities once grouped.
 */
public class Province {
    public int id;
    public String name;
    public String country_id;
    public List<City> citys;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }
}
