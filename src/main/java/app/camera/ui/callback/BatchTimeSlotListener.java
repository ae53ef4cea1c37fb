/*
 * Stores the picked start and end times on the batch activity as hour:minute:00 text. When the end
 * is after the start, it shows the range as start-end in the activity's time item.
 */
package app.camera.ui.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.LCBatchDepActivity;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

import app.ui.helper.DateFormatUtils;
import app.common.log.Logger2;

/**
 * 时间段选择对话框回调
 */
public class BatchTimeSlotListener implements SelectTimeSlotDialog.OnTimeSlotSelectListener {
    public final LCBatchDepActivity activity;

    public BatchTimeSlotListener(LCBatchDepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String startHour, String startMinute, String endHour, String endMinute) {
        // The fields are written before the check. So a rejected pick still leaves its times in
        // activity.startTime and activity.endTime, while the item text keeps the last accepted
        // range.
        activity.startTime = Logger2.join(startHour, ":", startMinute, ":00");
        activity.endTime = Logger2.join(endHour, ":", endMinute, ":00");
        if (DateFormatUtils.parseDateTimeToMillis(activity.startTime) >= DateFormatUtils.parseDateTimeToMillis(activity.endTime)) {
            ToastUtil.showToast(activity, MainApplication.sInstance.getString(R.string.the_end_time_must_be_greater_than_the_start_time));
            return;
        }
        activity.mItemViewTime.setItemRightName(activity.startTime + "-" + activity.endTime);
    }

    @Override
    public void onDismiss() {

    }
}
