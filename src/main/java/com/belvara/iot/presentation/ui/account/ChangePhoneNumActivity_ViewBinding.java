/*
 * Binds ChangePhoneNumActivity's title bar and current-number text view by id. It hooks the change
 * button to onViewClicked through a debouncing listener. unbind clears the fields, detaches the
 * listener and releases the activity.
 */
package com.belvara.iot.presentation.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  public ChangePhoneNumActivity target;

  /**
   * Stored so unbind can detach the listener from the same button instance.
   */
  public View viewBtnChangePhoneNum;

  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvCurrPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_curr_phone_num, "field 'mTvCurrPhoneNum'", TextView.class);
    // Missing ids fail here; the quoted text names onViewClicked as the method needing this view.
    view = Utils.findRequiredView(source, R.id.btn_change_phone_num, "method 'onViewClicked'");
    viewBtnChangePhoneNum = view;
    // Debouncing ignores quick repeat taps, so the verification screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    // Calling unbind again after it has run throws, since target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvCurrPhoneNum = null;

    // Detaching the listener releases the closure that holds the activity.
    viewBtnChangePhoneNum.setOnClickListener(null);
    viewBtnChangePhoneNum = null;
  }
}
