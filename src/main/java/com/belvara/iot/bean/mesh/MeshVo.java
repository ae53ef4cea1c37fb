package com.belvara.iot.bean.mesh;

import java.io.Serializable;

/**
 * A row of the list of mesh devices found nearby: its name, its picture and the device UUID (hex).
 */
public class MeshVo implements Serializable {
    public String name;
    public String img;
    public String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
