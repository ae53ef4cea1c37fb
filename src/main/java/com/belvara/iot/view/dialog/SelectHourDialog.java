/*
 * Shows a bottom-anchored dialog with two hour pickers, one for the start and one for the end,
 * each listing the 24 whole hours from "00:00" to "23:00". onCreate fills both pickers and
 * preselects startTime and endTime, so these fields must be set before the dialog is first shown
 * to choose the initial hours. On confirm, the two-digit hours are handed to the
 * TimeSelectListener, and the dialog then closes on either button.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.PickerView;

import app.ui.dialog.HourSelectListener;
import app.ui.dialog.HourPickerListener;

import java.util.ArrayList;

public class SelectHourDialog extends Dialog {
  @BindView(R.id.dialog_title_name)
  public TextView mTvTitleName;
  @BindView(R.id.pv_minute)
  public PickerView mPVStartHour;
  @BindView(R.id.pv_second)
  public PickerView mPVEndHour;

  /**
   * Each value is expected in "HH:MM" form; the confirm path keeps only the first two characters.
   */
  public String startTime = "00:00";
  public String endTime = "00:00";

  /**
   * Each list gains 24 entries in onCreate, which Android runs once per dialog instance.
   */
  public ArrayList<String> startHours = new ArrayList<>();
  public ArrayList<String> endHours = new ArrayList<>();

  public TimeSelectListener selectListener = null;

  public SelectHourDialog(Context context) {
    super(context, R.style.normal_dialog);
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_time);
    ButterKnife.bind(this);

    for (int hour = 0; hour < 24; hour++) {
      // For hour 7 this gives "07:00"; the zero padding keeps every hour at two digits, which the
      // substring on confirm relies on.
      startHours.add(String.format("%02d", hour) + ":" + "00");
      endHours.add(String.format("%02d", hour) + ":" + "00");
    }

    mPVStartHour.setData(startHours);
    // Picks the entry that equals startTime, so a value that is not a whole hour like "07:00" has
    // no matching entry.
    mPVStartHour.setSelected(startTime);
    mPVStartHour.setOnSelectListener(new HourSelectListener(this));

    mPVEndHour.setData(endHours);
    mPVEndHour.setSelected(endTime);
    mPVEndHour.setOnSelectListener(new HourPickerListener(this));
  }

  @Override
  public void show() {
    // Window changes come after super.show() so that the window exists.
    super.show();

    Window window = this.getWindow();
    window.setWindowAnimations(R.style.main_menu_animstyle);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    window.setGravity(Gravity.BOTTOM);
    lp.x = 0;
    lp.y = 0;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    this.onWindowAttributesChanged(lp);
    this.setCanceledOnTouchOutside(true);
  }

  @OnClick({R.id.dialog_btn_cancel, R.id.dialog_btn_sure})
  public void onViewClicked(View view) {
    // Cancel skips the callback, and both buttons reach the dismiss below.
    if (view.getId() == R.id.dialog_btn_sure) {
      if (selectListener != null) {
        // Hands the chosen start and end hours ("00" to "23") to the screen that opened the dialog
        selectListener.onSelect(startTime.substring(0, 2), endTime.substring(0, 2));
      }
    }
    dismiss();
  }

  public interface TimeSelectListener {
    void onSelect(String startTime, String endTime);
  }
}
