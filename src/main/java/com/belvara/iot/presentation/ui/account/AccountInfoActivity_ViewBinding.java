/*
 * Butter Knife view binding for AccountInfoActivity. The constructor looks up each required view
 * in source, assigns it to the activity's field, and gives every clickable row a debouncing
 * listener that forwards to onViewClicked. unbind undoes this exactly once: it clears the
 * activity's fields and detaches the listeners, and a second call throws.
 */
package com.belvara.iot.presentation.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import de.hdodenhof.circleimageview.CircleImageView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public AccountInfoActivity target;

  /**
   * These view references are kept only so that unbind can remove their click listeners.
   */
  public View viewUserNickname;

  public View viewPhone;

  public View viewOtherBindAccount;

  public View viewChangePassword;

  public View viewHeadPhoto;

  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, so a layout without
    // these views fails here rather than later.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mCivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'mCivHeadPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.item_user_nickname, "field 'mItemUserNickname' and method 'onViewClicked'");
    target.mItemUserNickname = Utils.castView(view, R.id.item_user_nickname, "field 'mItemUserNickname'", ItemView.class);
    viewUserNickname = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'mItemPhone' and method 'onViewClicked'");
    target.mItemPhone = Utils.castView(view, R.id.item_phone, "field 'mItemPhone'", ItemView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_other_bind_account, "field 'mItemOtherBindAccount' and method 'onViewClicked'");
    target.mItemOtherBindAccount = Utils.castView(view, R.id.item_other_bind_account, "field 'mItemOtherBindAccount'", ItemView.class);
    viewOtherBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_password, "field 'mItemChangePassword' and method 'onViewClicked'");
    target.mItemChangePassword = Utils.castView(view, R.id.item_change_password, "field 'mItemChangePassword'", ItemView.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The head-photo container has no field in the activity: only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_head_photo, "method 'onViewClicked'");
    viewHeadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // Throws on a second call, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mCivHeadPhoto = null;
    target.mItemUserNickname = null;
    target.mItemPhone = null;
    target.mItemOtherBindAccount = null;
    target.mItemChangePassword = null;

    // Removing each listener drops the reference from the view back to the activity.
    viewUserNickname.setOnClickListener(null);
    viewUserNickname = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewOtherBindAccount.setOnClickListener(null);
    viewOtherBindAccount = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewHeadPhoto.setOnClickListener(null);
    viewHeadPhoto = null;
  }
}
