/*
 * Butter Knife view binding for BindSocialAccountActivity. It assigns the title and the WeChat
 * row, and sends the row's debounced clicks to onViewClicked. unbind clears both fields and the
 * listener, and a second call throws.
 */
package com.belvara.iot.presentation.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

public class BindSocialAccountActivity_ViewBinding implements Unbinder {
  public BindSocialAccountActivity target;

  /**
   * Kept so that unbind can remove the row's click listener.
   */
  public View viewBindWechat;

  public BindSocialAccountActivity_ViewBinding(final BindSocialAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // Throws if the WeChat row id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.view_item_bind_wechat, "field 'mBindWechat' and method 'onViewClicked'");
    target.mBindWechat = Utils.castView(view, R.id.view_item_bind_wechat, "field 'mBindWechat'", ItemView.class);
    viewBindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindSocialAccountActivity target = this.target;
    // Throws on a second call, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mBindWechat = null;

    viewBindWechat.setOnClickListener(null);
    viewBindWechat = null;
  }
}
