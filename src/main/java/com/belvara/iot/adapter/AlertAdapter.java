/*
 * Binds alert rows: each item is cast to AlertBean.ContentBean, its msgType picks an icon and a
 * localized label, and its createTime fills the time field through
 * DateFormatUtils.formatDateTimeMillis. The list given to the constructor must hold only
 * ContentBean objects, or the cast throws ClassCastException.
 */
package com.belvara.iot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.camera.AlertBean;

import app.ui.helper.DateFormatUtils;

import java.util.List;

/**
 * 警报
 */

public class AlertAdapter extends BaseQuickAdapter {

    public AlertAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AlertBean.ContentBean content = (AlertBean.ContentBean) item;
        // Only three msgType values are handled, and any other value matches no case and sets none
        // of the three views. A null msgType throws NullPointerException, because a switch on a
        // String calls its hashCode.
        switch (content.getMsgType()){
            case "videoMotion":
                //动检提醒
                helper.setImageResource(R.id.iv_type,R.drawable.alert_move)
                        .setText(R.id.type_tv, MainApplication.sInstance.getString(R.string.dynamic_inspection_alarm))
                        .setText(R.id.content_time, DateFormatUtils.formatDateTimeMillis(content.getCreateTime()));
                break;
            case "human"://人形检测
                helper.setImageResource(R.id.iv_type,R.drawable.alert_human)
                        .setText(R.id.type_tv,MainApplication.sInstance.getString(R.string.human_type_alarm))
                        .setText(R.id.content_time,DateFormatUtils.formatDateTimeMillis(content.getCreateTime()));
                break;
            case "abAlarmSound"://声音检测
                helper.setImageResource(R.id.iv_type,R.drawable.alert_sound)
                        .setText(R.id.type_tv,MainApplication.sInstance.getString(R.string.abnormal_sound_alarm_))
                        .setText(R.id.content_time,DateFormatUtils.formatDateTimeMillis(content.getCreateTime()));
                break;
        }
    }
}
