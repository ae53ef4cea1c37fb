/*
 * Generated ButterKnife binder for SelectTimeSlotDialog, created when the dialog's onCreate calls
 * ButterKnife.bind. It fills the title view and the four PickerViews that onCreate then uses, and
 * routes taps on both buttons to onViewClicked, which tells them apart by view id. unbind clears
 * all of it and throws if repeated.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.PickerView;

public class SelectTimeSlotDialog_ViewBinding implements Unbinder {
  public SelectTimeSlotDialog target;

  public View cancelButton;

  public View sureButton;

  public SelectTimeSlotDialog_ViewBinding(final SelectTimeSlotDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so
    // dialog_select_time_slot must contain all five views.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvTitleName'", TextView.class);
    target.mPVStartHour = Utils.findRequiredViewAsType(source, R.id.pv_start_hour, "field 'mPVStartHour'", PickerView.class);
    target.mPVStartMinute = Utils.findRequiredViewAsType(source, R.id.pv_start_minute, "field 'mPVStartMinute'", PickerView.class);
    target.mPVEndHour = Utils.findRequiredViewAsType(source, R.id.pv_end_hour, "field 'mPVEndHour'", PickerView.class);
    target.mPVEndMinute = Utils.findRequiredViewAsType(source, R.id.pv_end_minute, "field 'mPVEndMinute'", PickerView.class);
    cancelButton = Utils.findRequiredView(source, R.id.dialog_btn_cancel, "method 'onViewClicked'");
    // Debouncing suppresses rapid repeat taps, so a quick double tap on sure runs the check once
    // and calls onConfirm at most once.
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    sureButton = Utils.findRequiredView(source, R.id.dialog_btn_sure, "method 'onViewClicked'");
    // Same handler as cancel; onViewClicked checks the id to decide whether to check the times and
    // report them.
    sureButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimeSlotDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind throws above; the title and pickers are then
    // released.
    this.target = null;

    target.mTvTitleName = null;
    target.mPVStartHour = null;
    target.mPVStartMinute = null;
    target.mPVEndHour = null;
    target.mPVEndMinute = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
