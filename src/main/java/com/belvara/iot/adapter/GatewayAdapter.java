/*
 * Binds DevicesResponse items to rows that show one name per device.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.bean.DevicesResponse;
import com.kunluiot.app.R;

import java.util.List;

/**
 * 修改智慧网关名称
 */

public class GatewayAdapter extends BaseQuickAdapter {

    public GatewayAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        DevicesResponse bean = (DevicesResponse) item;
        String deviceName = bean.getDeviceName();
        // If deviceName is empty, the generic name is used. For example, a device with no custom
        // name but a name of its own shows that name.
        if( TextUtils.isEmpty(deviceName)){
            deviceName=bean.getName();
        }

        helper.setText(R.id.title, deviceName);
    }

}
