package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * An appointment of a virtual device: its name, when it repeats (desc) and whether it is on.
 */
public class SubscribeBean implements Serializable {
    public String name;
    public String desc;
    public boolean open;

    public SubscribeBean() {
    }

    public SubscribeBean(String name, String desc, boolean open) {
        this.name = name;
        this.desc = desc;
        this.open = open;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
