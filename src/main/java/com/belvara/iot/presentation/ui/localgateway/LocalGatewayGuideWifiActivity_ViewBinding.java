/*
 * Binds the title, Wi-Fi name and finish button from the inflated layout onto the activity. It
 * routes clicks on the finish button and the Wi-Fi switch area to onViewClicked through debouncing
 * listeners. unbind undoes all of this and may run only once.
 */
package com.belvara.iot.presentation.ui.localgateway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LocalGatewayGuideWifiActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null to detect a second call.
   */
  public LocalGatewayGuideWifiActivity target;

  public View viewBtnWifiFinish;

  public View viewFlWifiSwitch;

  public LocalGatewayGuideWifiActivity_ViewBinding(final LocalGatewayGuideWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mWifiName'", TextView.class);
    // Throws if the view is missing; the description text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_wifi_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_wifi_finish, "field 'btnFinish'", TextView.class);
    viewBtnWifiFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wifi_switch, "method 'onViewClicked'");
    viewFlWifiSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalGatewayGuideWifiActivity target = this.target;
    // A second unbind fails here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mWifiName = null;
    target.btnFinish = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewBtnWifiFinish.setOnClickListener(null);
    viewBtnWifiFinish = null;
    viewFlWifiSwitch.setOnClickListener(null);
    viewFlWifiSwitch = null;
  }
}
