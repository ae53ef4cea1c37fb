/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id in
 * the source view, casts it to the field's type and stores it in the activity, and sends taps on
 * four views to onViewClicked. unbind reverses this by clearing the fields and removing those
 * listeners, and may run only once per binding.
 */
package com.belvara.iot.presentation.ui.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.component.VerificationCodeView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a non-null value marks the bindings as still live.
   */
  public RegisterActivity target;

  /**
   * The four click-target views are kept so unbind can remove their listeners.
   */
  public View viewRegisterNext;

  public View viewArgument;

  public View viewCountryCodeRoot;

  public View viewIvCode;

  /**
   * Each lookup is a required one that throws if the id is absent from source, so a layout missing
   * any of these views fails at bind time rather than later.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being stored in its own field.
    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvLogoContent = Utils.findRequiredViewAsType(source, R.id.tv_logo_content, "field 'mTvLogoContent'", TextView.class);
    target.mRegisterNameEt = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mRegisterNameEt'", ClearEditText.class);
    target.mVerImageCodeLL = Utils.findRequiredViewAsType(source, R.id.ll_ver_image_code, "field 'mVerImageCodeLL'", LinearLayout.class);
    target.mVerImageCodeLine = Utils.findRequiredView(source, R.id.view_ver_image_code_line, "field 'mVerImageCodeLine'");
    target.mVerImageCodeEt = Utils.findRequiredViewAsType(source, R.id.et_ver_image_code, "field 'mVerImageCodeEt'", EditText.class);
    target.mVerCodeLL = Utils.findRequiredViewAsType(source, R.id.ll_ver_code, "field 'mVerCodeLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onViewClicked'");
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    viewIvCode = view;
    // DebouncingOnClickListener collapses rapid repeat taps before forwarding; all four listeners
    // call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVerCodeEt = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'mVerCodeEt'", EditText.class);
    target.mVerCodeLine = Utils.findRequiredView(source, R.id.view_ver_code_line, "field 'mVerCodeLine'");
    target.mViewSmsCode = Utils.findRequiredViewAsType(source, R.id.view_sms_code, "field 'mViewSmsCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mRegisterNextBtn' and method 'onViewClicked'");
    target.mRegisterNextBtn = Utils.castView(view, R.id.btn_register_next, "field 'mRegisterNextBtn'", TextView.class);
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.argument = Utils.findRequiredViewAsType(source, R.id.chk_argument, "field 'argument'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_argument, "field 'tvArgument' and method 'onViewClicked'");
    // The cast only checks that tv_argument is a TextView; the result goes into no field.
    Utils.castView(view, R.id.tv_argument, "field 'tvArgument'", TextView.class);
    viewArgument = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // country_code_root is only a click target: no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.country_code_root, "field 'countryCodeRoot' and method 'onViewClicked'");
    viewCountryCodeRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryName'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvLogoContent = null;
    target.mRegisterNameEt = null;
    target.mVerImageCodeLL = null;
    target.mVerImageCodeLine = null;
    target.mVerImageCodeEt = null;
    target.mVerCodeLL = null;
    target.mIvCode = null;
    target.mVerCodeEt = null;
    target.mVerCodeLine = null;
    target.mViewSmsCode = null;
    target.mRegisterNextBtn = null;
    target.argument = null;
    target.countryName = null;

    // Removing the listeners drops their hold on the activity, which each one captured through the
    // final target parameter.
    viewIvCode.setOnClickListener(null);
    viewIvCode = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewArgument.setOnClickListener(null);
    viewArgument = null;
    viewCountryCodeRoot.setOnClickListener(null);
    viewCountryCodeRoot = null;
  }
}
