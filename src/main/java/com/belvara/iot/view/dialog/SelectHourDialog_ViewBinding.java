/*
 * Binds the hour dialog's title and two pickers and routes its cancel and confirm buttons to the
 * dialog's onViewClicked, following ButterKnife's generated binding pattern. unbind clears the
 * three view fields and detaches both listeners, and it may run only once.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.PickerView;

public class SelectHourDialog_ViewBinding implements Unbinder {

  public SelectHourDialog target;

  /**
   * Kept so unbind can detach the cancel button's listener.
   */
  public View cancelView;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  public View sureView;

  public SelectHourDialog_ViewBinding(final SelectHourDialog target, View source) {
    this.target = target;

    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvTitleName'", TextView.class);
    // The start-hour picker is bound from the layout id pv_minute, and the end-hour picker below
    // from pv_second.
    target.mPVStartHour = Utils.findRequiredViewAsType(source, R.id.pv_minute, "field 'mPVStartHour'", PickerView.class);
    target.mPVEndHour = Utils.findRequiredViewAsType(source, R.id.pv_second, "field 'mPVEndHour'", PickerView.class);
    View view = Utils.findRequiredView(source, R.id.dialog_btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops quick repeated taps, so the selection is not reported twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectHourDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mPVStartHour = null;
    target.mPVEndHour = null;

    // Removing both listeners releases their references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
