package com.belvara.iot.bean.camera;

/**
 * One alarm tone a camera can play: its id and name.
 */
public class MusicData {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
