/*
 * Binds the title and five text views of LcCameraInfoActivity from a root view, and also requires
 * ip_tv and mac_tv to exist as TextViews. unbind nulls the six bound fields and the target, and
 * calling it twice throws.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LcCameraInfoActivity_ViewBinding implements Unbinder {
  public LcCameraInfoActivity target;

  public LcCameraInfoActivity_ViewBinding(LcCameraInfoActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.xinhaoTv = Utils.findRequiredViewAsType(source, R.id.xinhao_tv, "", TextView.class);
    target.wifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'wifiTv'", TextView.class);
    target.uuidTv = Utils.findRequiredViewAsType(source, R.id.uuid_tv, "field 'uuidTv'", TextView.class);
    // 仅校验布局中存在这两个视图，不绑定到字段
    Utils.findRequiredViewAsType(source, R.id.ip_tv, "", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.mac_tv, "field 'macTv'", TextView.class);
    // This field is bound after the two checks, so a layout missing either checked view fails
    // before gujianTv is set.
    target.gujianTv = Utils.findRequiredViewAsType(source, R.id.gujiantv, "field 'gujianTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LcCameraInfoActivity target = this.target;
    // Clearing the target first lets any later unbind call be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.nameTv = null;
    target.xinhaoTv = null;
    target.wifiTv = null;
    target.uuidTv = null;
    target.gujianTv = null;
  }
}
