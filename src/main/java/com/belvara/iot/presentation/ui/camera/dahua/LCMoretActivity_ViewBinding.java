/*
 * Binds an LCMoretActivity layout to its activity. The constructor stores the title view in the
 * activity, checks that three image views exist, and keeps six clickable rows. Each row sends its
 * clicks to the activity's onViewClick. unbind must be called at most once after construction: it
 * clears the title field, detaches every row listener and drops the references, and a second call
 * throws.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCMoretActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, which is what the guard in
   * unbind tests.
   */
  public LCMoretActivity target;

  /**
   * The row views are kept only so that unbind can later detach their click listeners.
   */
  public View viewLlDoubleCall;

  public View viewLlSet;

  public View viewLlFenge;

  public View viewLlSdcard;

  public View viewLlReportPhoto;

  public View viewLlCameraTime;

  public LCMoretActivity_ViewBinding(final LCMoretActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // The three image views are looked up only to check that they exist and have the right type;
    // the results are discarded, but the layout must still contain them or binding fails.
    Utils.findRequiredViewAsType(source, R.id.yidong_select_iv, "field 'yidongIv'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.renxing_select_iv, "field 'renxingIv'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.setting_select_iv, "field 'settingIv'", ImageView.class);
    // The description string only feeds the exception message that ButterKnife raises when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_doubleCall, "method 'onViewClick'");
    viewLlDoubleCall = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClick'");
    viewLlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenge, "method 'onViewClick'");
    viewLlFenge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sdcard, "method 'onViewClick'");
    viewLlSdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reportPhoto, "method 'onViewClick'");
    viewLlReportPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cameraTime, "method 'onViewClick'");
    viewLlCameraTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means any later unbind call hits the
    // guard and throws.
    LCMoretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;

    // Removing the listeners releases the anonymous classes, which capture the activity.
    viewLlDoubleCall.setOnClickListener(null);
    viewLlDoubleCall = null;
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
    viewLlFenge.setOnClickListener(null);
    viewLlFenge = null;
    viewLlSdcard.setOnClickListener(null);
    viewLlSdcard = null;
    viewLlReportPhoto.setOnClickListener(null);
    viewLlReportPhoto = null;
    viewLlCameraTime.setOnClickListener(null);
    viewLlCameraTime = null;
  }
}
