package com.belvara.iot.bean;

/**
 * A camera's firmware update state.
 */
public class CameraUpdateCallbackResp {
    public int updateStatus;

    public int getUpdateStatus() {
        return updateStatus;
    }
}

