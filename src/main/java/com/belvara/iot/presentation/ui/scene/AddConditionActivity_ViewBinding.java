/*
 * Connects AddConditionActivity to its layout. It fills mViewTitle and sends clicks on the time
 * and device condition rows to onViewClicked, which tells them apart by view id. unbind clears the
 * field and both listeners, and throws if it is called twice.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AddConditionActivity_ViewBinding implements Unbinder {
  public AddConditionActivity target;

  /**
   * Kept only so that unbind can detach the listeners set on these views.
   */
  public View timeConditionView;
  public View deviceConditionView;

  public AddConditionActivity_ViewBinding(final AddConditionActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_condition, "method 'onViewClicked'");
    timeConditionView = view;
    // The debouncing listener ignores a repeat click that comes too quickly, so a double tap opens
    // one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_condition, "method 'onViewClicked'");
    deviceConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;

    // Detaching the listeners drops their reference to the activity after unbind.
    timeConditionView.setOnClickListener(null);
    timeConditionView = null;
    deviceConditionView.setOnClickListener(null);
    deviceConditionView = null;
  }
}
