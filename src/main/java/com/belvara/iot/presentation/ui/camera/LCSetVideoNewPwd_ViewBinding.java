/*
 * Binds the title, text field and visibility icon of LCSetVideoNewPwd from a root view, and routes
 * clicks on the rl_pwd row to onViewClicked through a debounced listener. unbind clears those
 * fields, removes the listener and nulls the target, so calling it a second time throws.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCSetVideoNewPwd_ViewBinding implements Unbinder {
  public LCSetVideoNewPwd target;

  public View viewRlPwd;

  public LCSetVideoNewPwd_ViewBinding(final LCSetVideoNewPwd target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt, "", EditText.class);
    target.pwdIv = Utils.findRequiredViewAsType(source, R.id.pwdIv, "", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    // Kept only so unbind can take the listener off this row.
    viewRlPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCSetVideoNewPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEdt = null;
    target.pwdIv = null;

    viewRlPwd.setOnClickListener(null);
    viewRlPwd = null;
  }
}
