/*
 * Generated ButterKnife binder for SelectTimeDialog. It binds the title view and the minute and
 * second PickerViews, and sends taps on both the cancel and sure buttons to the dialog's
 * onViewClicked. unbind clears those fields and listeners, and throws if called twice.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.PickerView;

public class SelectTimeDialog_ViewBinding implements Unbinder {
  public SelectTimeDialog target;

  public View cancelButton;

  public View sureButton;

  public SelectTimeDialog_ViewBinding(final SelectTimeDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks that id or the view has a different type, so
    // the layout must contain all five views.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvTitleName'", TextView.class);
    target.mPVMinute = Utils.findRequiredViewAsType(source, R.id.pv_minute, "field 'mPVMinute'", PickerView.class);
    target.mPVSecond = Utils.findRequiredViewAsType(source, R.id.pv_second, "field 'mPVSecond'", PickerView.class);
    cancelButton = Utils.findRequiredView(source, R.id.dialog_btn_cancel, "method 'onViewClicked'");
    // Both buttons share one handler; only the clicked view passed along tells the two calls
    // apart. Debouncing suppresses rapid repeat taps.
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    sureButton = Utils.findRequiredView(source, R.id.dialog_btn_sure, "method 'onViewClicked'");
    sureButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second unbind fails at the check above.
    this.target = null;

    target.mTvTitleName = null;
    target.mPVMinute = null;
    target.mPVSecond = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
