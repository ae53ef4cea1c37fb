/*
 * Binds MessageActivity's title and its two message rows, and sends clicks on either row to
 * onViewClicked through debounced listeners. unbind clears the fields and listeners and throws if
 * the binding was already cleared.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  /**
   * Kept apart from the activity field because unbind nulls that field before it removes this
   * view's listener.
   */
  public View viewPlatformMessage;

  public View viewDeviceMessage;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // The lookup throws if the id is missing from the layout, and castView throws if the view is
    // not an ItemView.
    view = Utils.findRequiredView(source, R.id.item_platform_message, "field 'mItemPlatformMessage' and method 'onViewClicked'");
    target.mItemPlatformMessage = Utils.castView(view, R.id.item_platform_message, "field 'mItemPlatformMessage'", ItemView.class);
    viewPlatformMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_device_message, "field 'mItemDeviceMessage' and method 'onViewClicked'");
    target.mItemDeviceMessage = Utils.castView(view, R.id.item_device_message, "field 'mItemDeviceMessage'", ItemView.class);
    viewDeviceMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target makes a second unbind throw at the check above.
    this.target = null;

    target.mViewTitle = null;
    target.mItemPlatformMessage = null;
    target.mItemDeviceMessage = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewPlatformMessage.setOnClickListener(null);
    viewPlatformMessage = null;
    viewDeviceMessage.setOnClickListener(null);
    viewDeviceMessage = null;
  }
}
