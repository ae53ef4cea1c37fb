package com.belvara.iot.bean.camera;

import java.util.List;

/**
 * The cameras bound to the account.
 */
public class CameraListResp {
    public int code;
    public List<BindedCamera> data;

    public int getCode() {
        return code;
    }

    public List<BindedCamera> getData() {
        return data;
    }
}

