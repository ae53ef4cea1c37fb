/*
 * Extends BaseResp with a list of EnableCameraResponse entries in data; the list is returned as
 * stored, so null stays null.
 */
package com.belvara.iot.bean.camera;

import com.belvara.iot.bean.BaseResp;
import com.belvara.iot.bean.EnableCameraResponse;

import java.util.List;

public class EnableCameraListResp extends BaseResp{

    public List<EnableCameraResponse> data;

    public List<EnableCameraResponse> getData() {
        return data;
    }

    public void setData(List<EnableCameraResponse> data) {
        this.data = data;
    }
}
