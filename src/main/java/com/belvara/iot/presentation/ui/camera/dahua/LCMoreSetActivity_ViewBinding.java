/*
 * Binds LCMoreSetActivity's title, its two indicator images, its text view, the restart row and a
 * plain view into its fields. It also routes clicks on four rows to onViewClick through debouncing
 * listeners. The four clickable views are kept here so unbind can detach their listeners. unbind
 * runs only once and throws if called again.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCMoreSetActivity_ViewBinding implements Unbinder {
  public LCMoreSetActivity target;

  public View viewLlReStart;

  public View viewLlYeshi;

  public View viewLlZhishideng;

  public View viewRotateRl;

  public LCMoreSetActivity_ViewBinding(final LCMoreSetActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.conerTv = Utils.findRequiredViewAsType(source, R.id.coner_tv, "field 'conerTv'", TextView.class);
    target.zhishidengIv = Utils.findRequiredViewAsType(source, R.id.zhishideng_select_iv, "field 'zhishidengIv'", ImageView.class);
    target.yeshiIv = Utils.findRequiredViewAsType(source, R.id.yeshi_select_iv, "field 'yeshiIv'", ImageView.class);
    // ll_reStart is both a field and a click target, so it is looked up once, cast, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.ll_reStart, "field 'reStartLl' and method 'onViewClick'");
    target.reStartLl = Utils.castView(view, R.id.ll_reStart, "field 'reStartLl'", LinearLayout.class);
    viewLlReStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound without a cast, so any view class is accepted for this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ll_yeshi, "method 'onViewClick'");
    viewLlYeshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhishideng, "method 'onViewClick'");
    viewLlZhishideng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_rl, "method 'onViewClick'");
    viewRotateRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields, then removes each listener, since every listener captures the
   * activity through target.
   */
  @Override
  public void unbind() {
    LCMoreSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.conerTv = null;
    target.zhishidengIv = null;
    target.yeshiIv = null;
    target.reStartLl = null;
    target.view = null;

    viewLlReStart.setOnClickListener(null);
    viewLlReStart = null;
    viewLlYeshi.setOnClickListener(null);
    viewLlYeshi = null;
    viewLlZhishideng.setOnClickListener(null);
    viewLlZhishideng = null;
    viewRotateRl.setOnClickListener(null);
    viewRotateRl = null;
  }
}
