/*
 * Looks up CameraNetGuideActivity's five view fields in a given root view and nulls them on
 * unbind. Each lookup fails with the quoted field name when the id is missing or has the wrong
 * type, and unbind may run only once.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraNetGuideActivity_ViewBinding implements Unbinder {
  public CameraNetGuideActivity target;

  public CameraNetGuideActivity_ViewBinding(CameraNetGuideActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mBtnReady = Utils.findRequiredViewAsType(source, R.id.btn_ready, "field 'mBtnReady'", Button.class);
    target.configDesc = Utils.findRequiredViewAsType(source, R.id.configDesc, "field 'configDesc'", TextView.class);
    target.btnSendWave = Utils.findRequiredViewAsType(source, R.id.btn_send_wave, "field 'btnSendWave'", ImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraNetGuideActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mBtnReady = null;
    target.configDesc = null;
    target.btnSendWave = null;
    target.help = null;
  }
}
