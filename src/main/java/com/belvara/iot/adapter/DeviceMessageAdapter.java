/*
 * Binds device message items to rows with subject and content, marking unread ones with a red dot
 * and red content text.
 */
package com.belvara.iot.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.bean.MessageDevicesResponse;

import java.util.List;

/**
 * 设备消息
 */

public class DeviceMessageAdapter extends BaseQuickAdapter {

    /**
     * Holds the same list object that was passed to the constructor, so it sees any change the
     * caller makes to that list.
     */
    public List<MessageDevicesResponse.ContentBean> messages;

    public DeviceMessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        messages = data;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MessageDevicesResponse.ContentBean bean = (MessageDevicesResponse.ContentBean) item;
        // Both the dot's visibility and the text color come from isIsRead, so a recycled row is
        // fully reset for each message.
        helper.setText(R.id.item_name,bean.getSubject())
                .setText(R.id.item_sub_name, bean.getContent())
                .setVisible(R.id.iv_small_red_spot, ! bean.isIsRead())
                .setTextColor(R.id.item_sub_name,Color.parseColor(bean.isIsRead() ? "#B3B3B3" : "#c11920"));

    }

}
