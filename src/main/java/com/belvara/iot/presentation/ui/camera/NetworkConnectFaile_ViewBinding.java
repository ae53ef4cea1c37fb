/*
 * Wires NetworkConnectFaile to its layout. The constructor binds the title view into the activity
 * and routes taps on retry_wifi and back_device_home to its onClick. It keeps both buttons in its
 * own fields so unbind can detach their listeners. The buttons are checked to be Button instances
 * but are not stored in the activity.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class NetworkConnectFaile_ViewBinding implements Unbinder {
  public NetworkConnectFaile target;

  public View retryWifiView;

  public View backDeviceHomeView;

  public NetworkConnectFaile_ViewBinding(NetworkConnectFaile target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.retry_wifi, "field 'retryWifi' and method 'onClick'");
    Utils.castView(view, R.id.retry_wifi, "field 'retryWifi'", Button.class);
    retryWifiView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives right after one it already
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_device_home, "field 'backDeviceHome' and method 'onClick'");
    Utils.castView(view, R.id.back_device_home, "field 'backDeviceHome'", Button.class);
    backDeviceHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkConnectFaile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;

    // Clearing the listeners stops a late tap from calling onClick on an activity whose bindings
    // are gone.
    retryWifiView.setOnClickListener(null);
    retryWifiView = null;
    backDeviceHomeView.setOnClickListener(null);
    backDeviceHomeView = null;
  }
}
