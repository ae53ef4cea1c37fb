/*
 * Holds one product entry as a Serializable value whose three string fields each have a plain
 * getter and setter. ThirdPlatformResponse also uses it for the platforms an account can be bound
 * to.
 */
package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * A product of a category: its pid, name and logo.
 */
public class ContentChildrenBean implements Serializable {
    public String pid;
    public String name;
    public String logo;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
