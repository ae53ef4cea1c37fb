/*
 * Generated ButterKnife binding that fills DaHuaNetGuideActivity's view fields from its layout and
 * sends clicks on the ready button and the help text to the activity's onClick. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with the quoted field
 * description in the error. unbind clears the fields and listeners and may be called only once.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class DaHuaNetGuideActivity_ViewBinding implements Unbinder {
  public DaHuaNetGuideActivity target;

  public View btnReadyView;

  public View helpView;

  public DaHuaNetGuideActivity_ViewBinding(final DaHuaNetGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // mBtnReady and help are both fields and click targets, so each is looked up once, cast to its
    // field type, and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_ready, "field 'mBtnReady' and method 'onClick'");
    target.mBtnReady = Utils.castView(view, R.id.btn_ready, "field 'mBtnReady'", Button.class);
    btnReadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.configDesc = Utils.findRequiredViewAsType(source, R.id.configDesc, "field 'configDesc'", TextView.class);
    target.btnSendWave = Utils.findRequiredViewAsType(source, R.id.btn_send_wave, "field 'btnSendWave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DaHuaNetGuideActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mBtnReady = null;
    target.configDesc = null;
    target.btnSendWave = null;
    target.help = null;

    btnReadyView.setOnClickListener(null);
    btnReadyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
