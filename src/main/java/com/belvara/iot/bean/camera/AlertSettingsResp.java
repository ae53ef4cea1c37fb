package com.belvara.iot.bean.camera;

/**
 * A camera's alert settings.
 */
public class AlertSettingsResp {
    public AlertSettingsBean data;

    public AlertSettingsBean getData() {
        return data;
    }
}

