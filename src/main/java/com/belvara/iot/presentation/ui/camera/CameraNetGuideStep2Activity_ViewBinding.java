/*
 * Looks up CameraNetGuideStep2Activity's title and ready button in a given root view and nulls
 * both on unbind, which may run only once. Each lookup fails with the quoted field name if the
 * view is missing or has the wrong type.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraNetGuideStep2Activity_ViewBinding implements Unbinder {
  public CameraNetGuideStep2Activity target;

  public CameraNetGuideStep2Activity_ViewBinding(CameraNetGuideStep2Activity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mBtnReady = Utils.findRequiredViewAsType(source, R.id.btn_ready, "field 'mBtnReady'", Button.class);
  }

  @Override
  public void unbind() {
    CameraNetGuideStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mBtnReady = null;
  }
}
