package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * One scene icon to pick (ic_scene_<id>), and whether it is picked.
 */
public class SelectIconBean implements Serializable {
    public int id;
    public boolean select;

    public SelectIconBean() {
    }

    public SelectIconBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
