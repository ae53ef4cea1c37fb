/*
 * Fills one list row per AlertMsg, showing a readable name for the alarm type and the event's
 * start time as a date and time.
 */
package com.belvara.iot.presentation.ui.camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.camera.AlertMsg;

import app.ui.helper.DateFormatUtils;

import java.util.List;

/**
 * A camera's alert messages: each row shows the kind of event and when it began.
 */
public class AlertMsgBindAdapter extends BaseQuickAdapter<AlertMsg, BaseViewHolder> {

    public AlertMsgBindAdapter(int layoutResId, List<AlertMsg> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertMsg item) {
        // The start time is taken as milliseconds and formatted before it is shown.
        helper.setText(R.id.type_tv, typeName(item.getType()))
                .setText(R.id.content_time, DateFormatUtils.formatDateTimeMillis(item.getEventStart()));
    }

    /**
     * Maps "CRY", "MOVE" and "VOICE" to their localized alarm names. Any other value, including
     * null, is returned unchanged.
     */
    static String typeName(String type) {
        if ("CRY".equals(type)) return MainApplication.sInstance.getString(R.string.cry_alarm);
        if ("MOVE".equals(type)) return MainApplication.sInstance.getString(R.string.dynamic_inspection_alarm);
        if ("VOICE".equals(type)) return MainApplication.sInstance.getString(R.string.abnormal_sound_alarm2);
        return type;
    }
}
