/*
 * Builds a dialog pinned to the bottom of the screen whose two PickerView wheels are bound and
 * filled in onCreate, which runs when the dialog is first created and at the latest on its first
 * show(). setTitleText, setMinute and setSecond touch the bound views, so they work only after
 * that point. The chosen texts are kept in selectedMinute and selectedSecond, and onViewClicked
 * reports exactly those two fields to the listener, then dismisses.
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

import com.belvara.iot.view.component.PickerView;
import com.kunluiot.app.R;

import java.util.ArrayList;

import app.ui.dialog.TimeEndPickerListener;
import app.ui.dialog.TimeStartPickerListener;
import butterknife.ButterKnife;

/**
 * Bottom dialog with two wheels, minutes and seconds (00 to 59 each) unless the caller sets other
 * items after show(). Confirming hands the two selected texts to the listener.
 */
public class SelectTimeDialog extends Dialog {

    public TextView mTvTitleName;
    public PickerView mPVMinute;
    public PickerView mPVSecond;

    public ArrayList<String> minuteItems = new ArrayList<>();
    public ArrayList<String> secondItems = new ArrayList<>();
    /**
     * Both start at "00", so the wheels open on their first item unless setMinute or setSecond is
     * called.
     */
    public String selectedMinute = "00";
    public String selectedSecond = "00";

    public OnTimeSelectListener listener = null;

    public SelectTimeDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        ButterKnife.bind(this);
        // Builds the same 60 labels for both wheels, zero-padded to two digits: 5 becomes "05" and
        // 12 stays "12". These labels must match the texts later passed to setSelected.
        for (int i = 0; i < 60; i++) {
            minuteItems.add(i < 10 ? "0" + i : "" + i);
            secondItems.add(i < 10 ? "0" + i : "" + i);
        }
        mPVMinute.setData(minuteItems);
        mPVMinute.setSelected(selectedMinute);
        mPVMinute.setOnSelectListener(new TimeStartPickerListener(this));
        mPVSecond.setData(secondItems);
        mPVSecond.setSelected(selectedSecond);
        mPVSecond.setOnSelectListener(new TimeEndPickerListener(this));
    }

    /**
     * A null or empty title hides the title view instead of showing a blank line.
     */
    public void setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mTvTitleName.setVisibility(View.GONE);
        } else {
            mTvTitleName.setVisibility(View.VISIBLE);
            mTvTitleName.setText(text);
        }
    }

    /**
     * Updates both the field reported on confirm and the wheel's position, so the two stay in
     * step.
     */
    public void setMinute(String minute) {
        selectedMinute = minute;
        mPVMinute.setSelected(minute);
    }

    public void setSecond(String second) {
        selectedSecond = second;
        mPVSecond.setSelected(second);
    }

    /**
     * Only the view with id dialog_btn_sure counts as confirm; any other clicked view reports
     * onCancel. The dialog is dismissed whether or not a listener is set.
     */
    public void onViewClicked(View view) {
        if (listener != null) {
            if (view.getId() == R.id.dialog_btn_sure) {
                listener.onTimeSet(selectedMinute, selectedSecond);
            } else {
                listener.onCancel();
            }
        }
        dismiss();
    }

    @Override
    public void show() {
        // super.show() comes first so the window exists and onCreate has run. The code then drops
        // the decor padding, anchors the window at the bottom, makes it full width and
        // wrap-content height, and applies these attributes through onWindowAttributesChanged.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    public interface OnTimeSelectListener {
        void onTimeSet(String minute, String second);

        void onCancel();
    }
}
