/*
 * Binds VerifyPhoneNumActivity's title bar, number label, code input, SMS-code view and next
 * button by id. The next button serves both as the mBtnNext field and as the trigger for
 * onViewClicked through a debouncing listener. unbind clears all five fields, removes that
 * listener and drops the button and the activity reference.
 */
package com.belvara.iot.presentation.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.component.VerificationCodeView;

public class VerifyPhoneNumActivity_ViewBinding implements Unbinder {
  public VerifyPhoneNumActivity target;

  /**
   * Holds the button separately from mBtnNext so unbind can detach the listener after the field is
   * cleared.
   */
  public View viewBtnVerifyPhoneNumCode;

  public VerifyPhoneNumActivity_ViewBinding(final VerifyPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvCurrPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_curr_phone_num, "field 'mTvCurrPhoneNum'", TextView.class);
    target.mVerCodeEt = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'mVerCodeEt'", EditText.class);
    target.mViewSmsCode = Utils.findRequiredViewAsType(source, R.id.view_sms_code, "field 'mViewSmsCode'", VerificationCodeView.class);
    // A single lookup serves both the field and the click method; the quoted text names both in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_verify_phone_num_code, "field 'mBtnNext' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in mBtnNext.
    target.mBtnNext = Utils.castView(view, R.id.btn_verify_phone_num_code, "field 'mBtnNext'", TextView.class);
    viewBtnVerifyPhoneNumCode = view;
    // Debouncing drops quick repeat taps, so one tap does not trigger two verification or change
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneNumActivity target = this.target;
    // Throws on a repeated unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvCurrPhoneNum = null;
    target.mVerCodeEt = null;
    target.mViewSmsCode = null;
    target.mBtnNext = null;

    // The listener is removed through the retained reference because mBtnNext was nulled just
    // above.
    viewBtnVerifyPhoneNumCode.setOnClickListener(null);
    viewBtnVerifyPhoneNumCode = null;
  }
}
