/*
 * Wires FamilyAddActivity's views: the title bar and two item views go into its fields, and the
 * two items plus the add button get debounced click listeners that all call onViewClicked, which
 * switches on the view id. The clickable views are kept here so unbind can detach their listeners;
 * unbind also nulls the activity fields and throws on a second call.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

/**
 * 家庭添加页面的视图绑定
 * @see FamilyAddActivity
 *
 */
public class FamilyAddActivity_ViewBinding implements Unbinder {
  public FamilyAddActivity target;

  public FamilyAddActivity_ViewBinding(FamilyAddActivity target, View source) {
    this.target = target;

    target.mViewTitle =
        Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // The description names both the field and the method and appears in the exception text if the
    // id is missing.
    familyNameView = Utils.findRequiredView(source, R.id.view_item_family_name, "field 'mViewItemFamilyName' and method 'onViewClicked'");
    target.mViewItemFamilyName = Utils.castView(familyNameView, R.id.view_item_family_name, "field 'mViewItemFamilyName'", ItemView.class);
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap opens the name screen only once.
    familyNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    addressView = Utils.findRequiredView(source, R.id.view_item_family_address, "field 'mViewItemFamilyAddress' and method 'onViewClicked'");
    target.mViewItemFamilyAddress = Utils.castView(addressView, R.id.view_item_family_address, "field 'mViewItemFamilyAddress'", ItemView.class);
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add button has no activity field, only the click route; its view is kept just so unbind
    // can remove the listener.
    addFamilyButton = Utils.findRequiredView(source, R.id.btn_add_family, "method 'onViewClicked'");
    addFamilyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mViewTitle = null;
    target.mViewItemFamilyName = null;
    target.mViewItemFamilyAddress = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    familyNameView.setOnClickListener(null);
    familyNameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    addFamilyButton.setOnClickListener(null);
    addFamilyButton = null;
  }

  public View familyNameView;

  public View addressView;

  public View addFamilyButton;
}
