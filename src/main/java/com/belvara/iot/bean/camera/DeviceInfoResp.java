/*
 * Extends BaseResp with a DeviceInfo payload in data, null until assigned.
 */
package com.belvara.iot.bean.camera;

import com.belvara.iot.bean.BaseResp;

public class DeviceInfoResp extends BaseResp {

    public DeviceInfo data;

    public DeviceInfo getData() {
        return data;
    }

    public void setData(DeviceInfo data) {
        this.data = data;
    }

}
