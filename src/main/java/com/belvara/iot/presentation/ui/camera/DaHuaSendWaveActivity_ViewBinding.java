/*
 * Generated ButterKnife binding for DaHuaSendWaveActivity. It fills the title, ready-button and
 * send-wave-button fields and routes clicks on both buttons to onViewClicked. It keeps the two
 * views so unbind can detach their listeners and clear the fields.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class DaHuaSendWaveActivity_ViewBinding implements Unbinder {
  public DaHuaSendWaveActivity target;

  public View btnReadyView;

  public View sendWaveView;

  public DaHuaSendWaveActivity_ViewBinding(final DaHuaSendWaveActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_ready, "field 'mBtnReady' and method 'onViewClicked'");
    target.mBtnReady = Utils.castView(view, R.id.btn_ready, "field 'mBtnReady'", Button.class);
    btnReadyView = view;
    // A btn_ready click also reaches onViewClicked, but that method's switch acts only on
    // btn_send_wave, and initData hides this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_wave, "field 'sendWave' and method 'onViewClicked'");
    target.sendWave = Utils.castView(view, R.id.btn_send_wave, "field 'sendWave'", Button.class);
    sendWaveView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DaHuaSendWaveActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mBtnReady = null;
    target.sendWave = null;

    btnReadyView.setOnClickListener(null);
    btnReadyView = null;
    sendWaveView.setOnClickListener(null);
    sendWaveView = null;
  }
}
