/*
 * Binds CameraInfoActivity's view fields and click handlers to a given root view and clears them
 * again. The constructor looks up each id with the required-view helpers, which fail with the
 * quoted field description if a view is missing or has the wrong type. It also wires btn_delete
 * and device_name to the activity's onClick. unbind may be called at most once: it nulls the
 * fields and detaches both listeners.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraInfoActivity_ViewBinding implements Unbinder {
  public CameraInfoActivity target;

  /**
   * Kept only so unbind can remove the listeners; device_name has a click listener but no field in
   * the activity.
   */
  public View deleteView;

  public View deviceNameView;

  public CameraInfoActivity_ViewBinding(final CameraInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.statusRl = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'statusRl'", RelativeLayout.class);
    target.chuncuRl = Utils.findRequiredViewAsType(source, R.id.rl_chuncu, "field 'chuncuRl'", RelativeLayout.class);
    target.captureRl = Utils.findRequiredViewAsType(source, R.id.rl_capture, "field 'captureRl'", RelativeLayout.class);
    target.cloundRl = Utils.findRequiredViewAsType(source, R.id.rl_clound, "field 'cloundRl'", RelativeLayout.class);
    target.macRl = Utils.findRequiredViewAsType(source, R.id.rl_mac, "field 'macRl'", RelativeLayout.class);
    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    target.chuncuView = Utils.findRequiredView(source, R.id.view_chuncu, "field 'chuncuView'");
    target.captureView = Utils.findRequiredView(source, R.id.view_capture, "field 'captureView'");
    target.macView = Utils.findRequiredView(source, R.id.view_mac, "field 'macView'");
    // btn_delete is both a field and a click target, so it is found once and then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = Utils.castView(view, R.id.btn_delete, "field 'deleteTv'", TextView.class);
    deleteView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_name, "method 'onClick'");
    deviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraInfoActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.deviceName = null;
    target.statusRl = null;
    target.chuncuRl = null;
    target.captureRl = null;
    target.cloundRl = null;
    target.macRl = null;
    target.statusView = null;
    target.chuncuView = null;
    target.captureView = null;
    target.macView = null;
    target.deleteTv = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    deviceNameView.setOnClickListener(null);
    deviceNameView = null;
  }
}
