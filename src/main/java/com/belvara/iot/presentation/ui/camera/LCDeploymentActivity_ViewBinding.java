/*
 * Connects LCDeploymentActivity to views found under a root view, in the pattern of ButterKnife
 * bindings. The constructor looks up ten views and stores them in the activity's fields, then
 * attaches a debounced click listener to six more rows, each of which calls the activity's
 * onViewClick. unbind reverses this by clearing the activity fields and detaching the listeners.
 * The held target reference lets unbind run only once.
 */
package com.belvara.iot.presentation.ui.camera;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCDeploymentActivity_ViewBinding implements Unbinder {
  /**
   * Filled in the constructor and set to null by unbind, which is how a second unbind call is
   * detected.
   */
  public LCDeploymentActivity target;

  /**
   * The six row fields are kept only so unbind can remove their listeners; they are never handed
   * to the activity.
   */
  public View viewRlYidong;

  public View viewRlRenxing;

  public View viewRlCheck;

  public View viewLlBufang;

  public View viewLlLinmingdu;

  public View viewLlQuyu;

  public LCDeploymentActivity_ViewBinding(final LCDeploymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // class, so the layout must contain every one of these views.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.yidongIv = Utils.findRequiredViewAsType(source, R.id.yidong_select_iv, "field 'yidongIv'", ImageView.class);
    target.renxingIv = Utils.findRequiredViewAsType(source, R.id.renxing_select_iv, "field 'renxingIv'", ImageView.class);
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.setting_select_iv, "field 'settingIv'", ImageView.class);
    target.zuizhongCl = Utils.findRequiredViewAsType(source, R.id.zuizhong_cl, "field 'zuizhongCl'", ConstraintLayout.class);
    target.humanCl = Utils.findRequiredViewAsType(source, R.id.human_cl, "field 'humanCl'", ConstraintLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.linmingduTv = Utils.findRequiredViewAsType(source, R.id.tv_linmingdu, "field 'linmingduTv'", TextView.class);
    target.humanzuizongLl = Utils.findRequiredViewAsType(source, R.id.human_zuizong_ll, "field 'humanzuizongLl'", LinearLayout.class);
    // All six rows forward the clicked view to the same onViewClick, so that handler has to tell
    // rows apart by the view it receives. The debouncing listener drops a repeat click that
    // arrives before the previous one has been dispatched.
    view = Utils.findRequiredView(source, R.id.rl_yidong, "method 'onViewClick'");
    viewRlYidong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renxing, "method 'onViewClick'");
    viewRlRenxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check, "method 'onViewClick'");
    viewRlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bufang, "method 'onViewClick'");
    viewLlBufang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_linmingdu, "method 'onViewClick'");
    viewLlLinmingdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quyu, "method 'onViewClick'");
    viewLlQuyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCDeploymentActivity target = this.target;
    // Throwing here makes a second unbind an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.yidongIv = null;
    target.renxingIv = null;
    target.settingIv = null;
    target.zuizhongCl = null;
    target.humanCl = null;
    target.view1 = null;
    target.view2 = null;
    target.linmingduTv = null;
    target.humanzuizongLl = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold listener
    // objects that point back to the activity.
    viewRlYidong.setOnClickListener(null);
    viewRlYidong = null;
    viewRlRenxing.setOnClickListener(null);
    viewRlRenxing = null;
    viewRlCheck.setOnClickListener(null);
    viewRlCheck = null;
    viewLlBufang.setOnClickListener(null);
    viewLlBufang = null;
    viewLlLinmingdu.setOnClickListener(null);
    viewLlLinmingdu = null;
    viewLlQuyu.setOnClickListener(null);
    viewLlQuyu = null;
  }
}
