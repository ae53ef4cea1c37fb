package com.belvara.iot.bean.camera;

import java.util.Map;

/**
 * A camera's settings, by name.
 */
public class CameraVolume {
    public Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}

