/*
 * Connects FamilyAddMemberActivity's bound fields and its click handler to the views under a
 * source view, and undoes this in unbind. The constructor looks up each view by id and fails with
 * the quoted field or method name when the view is absent or of the wrong type. It keeps the four
 * clickable views in fields so that unbind can detach their listeners. Every listener forwards to
 * onViewClicked, which tells the views apart by id. unbind works only once, and a second call
 * throws.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

/**
 * 添加家庭成员
 */
public class FamilyAddMemberActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  public FamilyAddMemberActivity target;

  /**
   * Kept only so unbind can clear the submit button's listener; unlike the three images, this view
   * has no field in the activity.
   */
  public View view2131296355;

  public View view2131296855;

  public View view2131296856;

  public View view2131296858;

  public FamilyAddMemberActivity_ViewBinding(final FamilyAddMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtMemberPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_family_member_phone_num, "field 'mEtMemberPhoneNum'", EditText.class);
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_family_member_name, "field 'mEtMemberName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_member_children, "field 'mIvChildren' and method 'onViewClicked'");
    target.mIvChildren = Utils.castView(view, R.id.iv_member_children, "field 'mIvChildren'", ImageView.class);
    view2131296855 = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_woman, "field 'mIvMemberWoman' and method 'onViewClicked'");
    target.mIvMemberWoman = Utils.castView(view, R.id.iv_member_woman, "field 'mIvMemberWoman'", ImageView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_man, "field 'mIvMemberMan' and method 'onViewClicked'");
    target.mIvMemberMan = Utils.castView(view, R.id.iv_member_man, "field 'mIvMemberMan'", ImageView.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup message names only the method, because this button is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.btn_add_family_member, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyAddMemberActivity target = this.target;
    // Clearing target first makes any later call fail here instead of dereferencing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no views once the bindings are released.
    target.mViewTitle = null;
    target.mEtMemberPhoneNum = null;
    target.mEtMemberName = null;
    target.mIvChildren = null;
    target.mIvMemberWoman = null;
    target.mIvMemberMan = null;

    // Each listener is removed before its field is dropped, so the views no longer keep a
    // reference back to the activity.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
