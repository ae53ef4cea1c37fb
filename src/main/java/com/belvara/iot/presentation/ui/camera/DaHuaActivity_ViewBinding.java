/*
 * Generated ButterKnife binding for DaHuaActivity: the constructor stores the sn_code text and the
 * two Wi-Fi text fields into the activity. It routes clicks on the Wi-Fi switch area and the
 * finish button to onClick, and unbind undoes both.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class DaHuaActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; it is nulled by the first unbind, which
   * is how a second call is detected.
   */
  public DaHuaActivity target;

  public View wifiSwitchView;

  public View wifiFinishView;

  public DaHuaActivity_ViewBinding(final DaHuaActivity target, View source) {
    this.target = target;

    View view;
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_code, "", TextView.class);
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mWifiName'", TextView.class);
    target.mWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'mWifiPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_wifi_switch, "method 'onClick'");
    wifiSwitchView = view;
    // Both clickable views share target.onClick, so that method must tell them apart by view id;
    // the debouncing listener ignores further clicks until the one it is dispatching has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi_finish, "method 'onClick'");
    wifiFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DaHuaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snTv = null;
    target.mWifiName = null;
    target.mWifiPassword = null;

    wifiSwitchView.setOnClickListener(null);
    wifiSwitchView = null;
    wifiFinishView.setOnClickListener(null);
    wifiFinishView = null;
  }
}
