/*
 * Connects the device management layout's views to the activity's fields and routes clicks on the
 * item row and the family name header to onViewClicked. unbind reverses this, clearing the fields
 * and listeners.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

/**
 * Keeps the target and both clickable views so unbind can detach their listeners.
 */
public class DeviceManagementActivity_ViewBinding implements Unbinder {
  public DeviceManagementActivity target;

  public View itemView;

  public View familyNameView;

  /**
   * Each required lookup throws if the view is missing or has the wrong type. The debouncing
   * listeners ignore a click that arrives while an earlier click is still being delivered.
   */
  public DeviceManagementActivity_ViewBinding(final DeviceManagementActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mLLItemView = Utils.findRequiredViewAsType(source, R.id.ll_item_view, "field 'mLLItemView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_view, "field 'mItemView' and method 'onViewClicked'");
    target.mItemView = Utils.castView(view, R.id.item_view, "field 'mItemView'", ItemView.class);
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_name, "field 'mLLFamilyName' and method 'onViewClicked'");
    // The family header is only type-checked; no activity field holds it, so familyNameView is its
    // only reference.
    Utils.castView(view, R.id.ll_family_name, "field 'mLLFamilyName'", LinearLayout.class);
    familyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    target.mIvFamilyShrink = Utils.findRequiredViewAsType(source, R.id.iv_family_shrink, "field 'mIvFamilyShrink'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_device_management, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceManagementActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mLLItemView = null;
    target.mItemView = null;
    target.mTvFamilyName = null;
    target.mIvFamilyShrink = null;
    target.mListView = null;

    // Removing the listeners drops their captured reference to the activity.
    itemView.setOnClickListener(null);
    itemView = null;
    familyNameView.setOnClickListener(null);
    familyNameView = null;
  }
}
