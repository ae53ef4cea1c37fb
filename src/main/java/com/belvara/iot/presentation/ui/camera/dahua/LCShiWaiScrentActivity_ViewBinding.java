/*
 * Binds LCShiWaiScrentActivity's title, password-eye icon and password field, and routes the Next
 * button and the eye row to its onViewClicked, which tells them apart by id. Both click views are
 * kept here so unbind can remove their listeners. unbind also nulls the three bound fields and
 * throws if called a second time.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCShiWaiScrentActivity_ViewBinding implements Unbinder {
  public LCShiWaiScrentActivity target;

  public View viewNext;

  public View viewPwd;

  /**
   * Throws during construction if any of the five ids is missing from source, or if a bound
   * field's view has the wrong type.
   */
  public LCShiWaiScrentActivity_ViewBinding(final LCShiWaiScrentActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.seePwdIv = Utils.findRequiredViewAsType(source, R.id.pwdIv, "field 'seePwdIv'", ImageView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCShiWaiScrentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.seePwdIv = null;
    target.edt = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
  }
}
