/*
 * Connects ChangePasswordActivity to its layout. It assigns the title bar and the three password
 * fields, and wires the finish button to onViewClicked through a debouncing click listener. unbind
 * reverses this by clearing the fields, detaching the listener and dropping both the button and
 * the activity reference.
 */
package com.belvara.iot.presentation.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  public View viewBtnFinish;

  /**
   * target is final so the anonymous listener can call back into it.
   */
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", ClearEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", ClearEditText.class);
    target.mEtAgainNewPassword = Utils.findRequiredViewAsType(source, R.id.et_again_new_password, "field 'mEtAgainNewPassword'", ClearEditText.class);
    // The quoted text names the method that needs the view and is used in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewBtnFinish = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not send
    // two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtAgainNewPassword = null;

    // Removing the listener stops the anonymous class from keeping the activity reachable through
    // the button.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
