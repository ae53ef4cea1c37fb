/*
 * Binds the activity's view fields and click handler to the inflated layout and releases them
 * again in unbind.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AddDevicesActivity_ViewBinding implements Unbinder {
  public AddDevicesActivity target;

  /**
   * Kept so unbind can remove the listener later.
   */
  public View viewBtnAddDevices;

  /**
   * Check-row view, held only for unbinding.
   */
  public View viewCheckBox;

  /**
   * Each required lookup fails with the quoted field name if the view is missing or of the wrong
   * type. Both clickable views forward to onViewClicked through DebouncingOnClickListener, which
   * drops rapid repeat taps.
   */
  public AddDevicesActivity_ViewBinding(final AddDevicesActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mIvDevicesLogo = Utils.findRequiredViewAsType(source, R.id.iv_devices_logo, "field 'mIvDevicesLogo'", ImageView.class);
    target.mTvConfigDesc = Utils.findRequiredViewAsType(source, R.id.tv_config_desc, "field 'mTvConfigDesc'", TextView.class);
    target.mIvCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'mIvCheckBox'", ImageView.class);
    target.mTvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'mTvCheckName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_devices, "field 'mBtnAddDevices' and method 'onViewClicked'");
    target.mBtnAddDevices = Utils.castView(view, R.id.btn_add_devices, "field 'mBtnAddDevices'", Button.class);
    viewBtnAddDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_box, "method 'onViewClicked'");
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDevicesActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mIvDevicesLogo = null;
    target.mTvConfigDesc = null;
    target.mIvCheckBox = null;
    target.mTvCheckName = null;
    target.mBtnAddDevices = null;

    // Removing the listeners drops their reference to the activity before the views are released.
    viewBtnAddDevices.setOnClickListener(null);
    viewBtnAddDevices = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
  }
}
