/*
 * Lets the user pick a start and an end time of day on four scrolling pickers in a sheet at the
 * bottom of the screen, and reports them as two-digit strings. onCreate fills the hour lists with
 * 00 to 23 and the minute lists with 00 to 59, preselects the current field values and attaches
 * one listener to each picker. On confirm, onViewClicked checks that the start is not later than
 * the end. If it is later, a toast appears and the dialog stays open; otherwise onConfirm receives
 * the strings and the dialog closes, which in turn calls onDismiss.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.view.component.PickerView;

import app.ui.dialog.TimeSlotStartPickerListener;
import app.ui.dialog.TimeSlotEndPickerListener;
import app.ui.dialog.TimeSlotFourthPickerListener;
import app.ui.dialog.TimeSlotFifthPickerListener;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import lib.text.format.helper.StringConcat;

import java.util.ArrayList;

public class SelectTimeSlotDialog extends Dialog {

    @BindView(R.id.dialog_title_name)
    public TextView mTvTitleName;
    @BindView(R.id.pv_start_hour)
    public PickerView mPVStartHour;
    @BindView(R.id.pv_start_minute)
    public PickerView mPVStartMinute;
    @BindView(R.id.pv_end_hour)
    public PickerView mPVEndHour;
    @BindView(R.id.pv_end_minute)
    public PickerView mPVEndMinute;

    /**
     * The current selection as two-digit text. Each value starts at "00", is preselected in its
     * picker by onCreate, and is parsed and reported on confirm.
     */
    public String startHour = "00";
    public String startMinute = "00";
    public String endHour = "00";
    public String endMinute = "00";
    /**
     * Option lists handed to the pickers; onCreate fills them.
     */
    public ArrayList<String> startHours = new ArrayList<>();
    public ArrayList<String> startMinutes = new ArrayList<>();
    public ArrayList<String> endHours = new ArrayList<>();
    public ArrayList<String> endMinutes = new ArrayList<>();

    public OnTimeSlotSelectListener listener = null;
    public Context context;

    public SelectTimeSlotDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;

    }

    /**
     * Needs onCreate to have bound mTvTitleName. Null or empty text hides the title.
     */
    public void setTitleName(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mTvTitleName.setVisibility(View.GONE);
        } else {
            mTvTitleName.setVisibility(View.VISIBLE);
            mTvTitleName.setText(text);
        }
    }

    @Override
    public void dismiss() {
        // Runs for cancel, for confirm and for taps outside, so after a valid confirm onDismiss
        // follows onConfirm.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time_slot);
        ButterKnife.bind(this);

        // Values below 10 get a leading "0". This gives "00" to "23" for hours and "00" to "59"
        // for minutes, matching the "00" defaults passed to setSelected.
        for (int i = 0; i < 24; i++) {
            startHours.add(i < 10 ? StringConcat.concat("0", i) : StringConcat.concat("", i));
        }
        for (int i = 0; i < 60; i++) {
            startMinutes.add(i < 10 ? "0" + i : i + "");
        }
        for (int i = 0; i < 24; i++) {
            endHours.add(i < 10 ? "0" + i : i + "");
        }
        for (int i = 0; i < 60; i++) {
            endMinutes.add(i < 10 ? "0" + i : i + "");
        }

        // Each picker gets its list, is preselected with its matching field, then gets its own
        // listener.
        mPVStartHour.setData(startHours);
        mPVStartHour.setSelected(startHour);
        mPVStartHour.setOnSelectListener(new TimeSlotStartPickerListener(this));

        mPVStartMinute.setData(startMinutes);
        mPVStartMinute.setSelected(startMinute);
        mPVStartMinute.setOnSelectListener(new TimeSlotEndPickerListener(this));

        mPVEndHour.setData(endHours);
        mPVEndHour.setSelected(endHour);
        mPVEndHour.setOnSelectListener(new TimeSlotFourthPickerListener(this));

        mPVEndMinute.setData(endMinutes);
        mPVEndMinute.setSelected(endMinute);
        mPVEndMinute.setOnSelectListener(new TimeSlotFifthPickerListener(this));
    }

    @OnClick({R.id.dialog_btn_cancel, R.id.dialog_btn_sure})
    public void onViewClicked(View view) {
        // Cancel breaks straight to dismiss without reporting anything.
        switch (view.getId()) {
            case R.id.dialog_btn_cancel:
                break;
            case R.id.dialog_btn_sure:
                // Without a listener, the times are not checked and the dialog simply closes.
                if (listener != null) {
                    // Integer.valueOf turns the padded text into a number, for example "09" into
                    // 9. Text that is not a number throws NumberFormatException.
                    int startHour = Integer.valueOf(this.startHour);
                    int startMinute = Integer.valueOf(this.startMinute);
                    int endHour = Integer.valueOf(this.endHour);
                    int endMinute = Integer.valueOf(this.endMinute);
                    // 开始时间晚于结束时间
                    boolean flag = !(startHour < endHour || (startHour == endHour && startMinute <= endMinute));
                    // flag is true when the start is later than the end; equal times pass. For
                    // 09:30 to 09:15 the hours are equal and 30 > 15, so the toast shows and the
                    // early return skips dismiss. 08:00 to 08:00 is accepted.
                    if (flag) {
                        ToastUtil.showToast(context, MainApplication.sInstance.getString(R.string.start_time_cannot_be_greater_than_end_time));
                        return;
                    }
                    // Reports the original two-digit strings, not the parsed numbers.
                    listener.onConfirm(this.startHour, this.startMinute, this.endHour, this.endMinute);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes to the dialog's window after it is shown.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部区域时关闭
    }

    /**
     * onConfirm receives start and end as two-digit strings; onDismiss follows on every close.
     */
    public interface OnTimeSlotSelectListener {
        void onConfirm(String startHour, String startMinute, String endHour, String endMinute);

        void onDismiss();
    }

}
