/*
 * Connects MyHomeFragment's fields and click handling to its inflated layout. The constructor
 * finds each required view and assigns the family-name, weather, temperature, air-quality, tab,
 * red-spot and add-button fields. Clicks on the add-devices button, family-name row, message area
 * and group button all go to the same onViewClicked method, which receives the clicked view to
 * tell them apart. The four clickable views are kept here so that unbind can detach their
 * listeners; unbind also nulls every assigned field and may be called only once.
 */
package com.belvara.iot.presentation.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.MyHomeFragmentTabView;

public class MyHomeFragment_ViewBinding implements Unbinder {
  public MyHomeFragment target;

  /**
   * Held only so unbind can remove the click listener; the same view also backs the btnAddDevices
   * field.
   */
  public View addDevicesView;

  public View familyNameView;

  public View messageView;

  public View groupView;

  public MyHomeFragment_ViewBinding(final MyHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before it is stored in its own field.
    View view;
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    // only checked for presence, not kept
    LinearLayout layout = Utils.findRequiredViewAsType(source, R.id.ll_my_home_root, "field 'mMyHomeRoot'", LinearLayout.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    // Found as a plain View, so no type check is applied to it.
    target.weatherParent = Utils.findRequiredView(source, R.id.weather_parent, "field 'weatherParent'");
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
    target.mTvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'mTvAirQuality'", TextView.class);
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.view_top_my_home_tab, "field 'mTopTab'", MyHomeFragmentTabView.class);
    target.mIvSmallRedSpot = Utils.findRequiredViewAsType(source, R.id.iv_small_red_spot, "field 'mIvSmallRedSpot'", ImageView.class);
    // The description names both the field and the method, so a missing id reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_add_devices, "field 'btnAddDevices' and method 'onViewClicked'");
    target.btnAddDevices = Utils.castView(view, R.id.btn_add_devices, "field 'btnAddDevices'", ImageView.class);
    addDevicesView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession and passes the rest
    // to doClick, which forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This row only gets a click handler; no field on the target is assigned from it.
    view = Utils.findRequiredView(source, R.id.ll_family_name, "method 'onViewClicked'");
    familyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyHomeFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFamilyName = null;
    target.mTvWeather = null;
    target.weatherParent = null;
    target.mTvTemperature = null;
    target.mTvAirQuality = null;
    target.mTopTab = null;
    target.mIvSmallRedSpot = null;
    target.btnAddDevices = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the fragment.
    addDevicesView.setOnClickListener(null);
    addDevicesView = null;
    familyNameView.setOnClickListener(null);
    familyNameView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
