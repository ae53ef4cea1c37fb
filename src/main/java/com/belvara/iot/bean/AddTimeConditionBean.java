package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * A day of the week in a repeat picker: id 1-7 for Monday-Sunday, its name, and whether it is picked.
 */
public class AddTimeConditionBean implements Serializable {
    public int id;
    public String name;
    public boolean select;

    public AddTimeConditionBean() {
    }

    public AddTimeConditionBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
