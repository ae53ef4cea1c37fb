/*
 * Connects RegisterFinishActivity to its layout: the constructor looks up the title, prompt text
 * and both password fields by ID and stores them on the activity, then routes clicks on the finish
 * button to onViewClicked. unbind reverses this and may run only once.
 */
package com.belvara.iot.presentation.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class RegisterFinishActivity_ViewBinding implements Unbinder {
  public RegisterFinishActivity target;

  public View finishButton;

  public RegisterFinishActivity_ViewBinding(final RegisterFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from the layout or the view has another
    // type, so the layout must keep these IDs.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvLogoContent = Utils.findRequiredViewAsType(source, R.id.tv_logo_content, "field 'mTvLogoContent'", TextView.class);
    target.mRegisterPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mRegisterPasswordEt'", EditText.class);
    target.mRegisterAgainPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_register_again_password, "field 'mRegisterAgainPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_finish, "method 'onViewClicked'");
    finishButton = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFinishActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvLogoContent = null;
    target.mRegisterPasswordEt = null;
    target.mRegisterAgainPasswordEt = null;

    finishButton.setOnClickListener(null);
    finishButton = null;
  }
}
