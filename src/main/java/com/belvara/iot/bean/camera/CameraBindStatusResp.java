package com.belvara.iot.bean.camera;

/**
 * A camera's bind status.
 */
public class CameraBindStatusResp {
    public BindStatus data;

    public BindStatus getData() {
        return data;
    }
}

