/*
 * Binds the sleep screen's title and checkbox to the activity. A single debounced listener on the
 * checkbox calls both annotated handlers. unbind clears the fields and the listener, and it throws
 * if called twice.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraSleepActivity_ViewBinding implements Unbinder {
  public CameraSleepActivity target;

  public View viewMoveCheck;

  public CameraSleepActivity_ViewBinding(final CameraSleepActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.chk_move_check, "field 'mCheckBox', method 'doClick', and method 'onViewClick'");
    target.mCheckBox = Utils.castView(view, R.id.chk_move_check, "field 'mCheckBox'", CheckBox.class);
    viewMoveCheck = view;
    // Both methods bound to the checkbox share this one listener, and doClick runs before
    // onViewClick. For this id, doClick does nothing, so the request is sent by onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CameraSleepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mCheckBox = null;

    viewMoveCheck.setOnClickListener(null);
    viewMoveCheck = null;
  }
}
