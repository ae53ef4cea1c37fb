/*
 * Extends BaseResp with a single data field holding an AlertPageBean, null until assigned or set.
 */
package com.belvara.iot.bean.camera;

import com.belvara.iot.bean.BaseResp;

public class AlertMsgResp extends BaseResp{

    public AlertPageBean data;

    public AlertPageBean getData() {
        return data;
    }

    public void setData(AlertPageBean data) {
        this.data = data;
    }
}
