/*
 * Butter Knife view binding for BindNewPhoneNumActivity. It assigns the title, the phone field and
 * the next button, and routes the button's debounced clicks to onViewClicked. unbind clears these
 * fields and the listener, and a second call throws.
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

public class BindNewPhoneNumActivity_ViewBinding implements Unbinder {
  public BindNewPhoneNumActivity target;

  /**
   * Kept so that unbind can detach the button's listener.
   */
  public View viewBindNext;

  public BindNewPhoneNumActivity_ViewBinding(final BindNewPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtNewPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_new_phone_num, "field 'mEtNewPhoneNum'", EditText.class);
    // A missing button id in the layout throws here.
    view = Utils.findRequiredView(source, R.id.btn_bind_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_bind_next, "field 'mBtnNext'", TextView.class);
    viewBindNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindNewPhoneNumActivity target = this.target;
    // Throws on a second call, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEtNewPhoneNum = null;
    target.mBtnNext = null;

    // Detaching the listener drops the button's reference to the activity.
    viewBindNext.setOnClickListener(null);
    viewBindNext = null;
  }
}
