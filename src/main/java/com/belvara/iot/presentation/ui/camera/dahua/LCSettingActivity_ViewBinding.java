/*
 * Binds the settings screen's views to an LCSettingActivity. The constructor finds each required
 * view by id inside source, stores it on the activity's fields, and routes twelve clickable views
 * to the activity's single onViewClicked; unbind later undoes all of it. Every click view is also
 * kept in a field of this binding so unbind can detach its listener. Every id looked up below must
 * exist in source, and unbind may run only once, after which the activity's bound fields are null.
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
import com.belvara.iot.view.widget.MyLinearLayout;

public class LCSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public LCSettingActivity target;

  /**
   * Each of these view fields holds one view whose click listener this binding set. They exist so
   * unbind can remove that listener, including for views the activity keeps no field for.
   */
  public View viewJintou;

  public View viewMove;

  public View viewWifiSetting;

  public View viewInfo;

  public View viewNotice;

  public View viewSet;

  public View viewYichan;

  public View viewSetting;

  public View viewCunchuSetting;

  public View viewGetVoice;

  public View viewJiami;

  public View viewMore;

  /**
   * target is final so the anonymous listeners can capture it; each listener calls
   * target.onViewClicked directly, not through this.target.
   */
  public LCSettingActivity_ViewBinding(final LCSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if source has no view with that id, or if the view is not
    // of the given class; the quoted text names the field in that error.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.noticeIv = Utils.findRequiredViewAsType(source, R.id.notice_select_iv, "field 'noticeIv'", ImageView.class);
    target.jintouZhebi = Utils.findRequiredViewAsType(source, R.id.jintou_select_iv, "field 'jintouZhebi'", ImageView.class);
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_select_iv, "field 'voiceIv'", ImageView.class);
    target.sdStatusTv = Utils.findRequiredViewAsType(source, R.id.sdstatus_tv, "field 'sdStatusTv'", TextView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiNameTv'", TextView.class);
    target.depSetLl = Utils.findRequiredViewAsType(source, R.id.ll_set_parent, "field 'depSetLl'", MyLinearLayout.class);
    target.alertSetLl = Utils.findRequiredViewAsType(source, R.id.ll_yichan_parent, "field 'alertSetLl'", MyLinearLayout.class);
    target.depTv = Utils.findRequiredViewAsType(source, R.id.dep_tv, "field 'depTv'", TextView.class);
    target.yichanTv = Utils.findRequiredViewAsType(source, R.id.yichan_tv, "field 'yichanTv'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_jintou, "field 'jintouLl' and method 'onViewClicked'");
    target.jintouLl = Utils.castView(view, R.id.ll_jintou, "field 'jintouLl'", LinearLayout.class);
    viewJintou = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a quick
    // double tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move, "field 'moveTv' and method 'onViewClicked'");
    target.moveTv = Utils.castView(view, R.id.btn_move, "field 'moveTv'", TextView.class);
    viewMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi_setting, "field 'changeWifiLl' and method 'onViewClicked'");
    target.changeWifiLl = Utils.castView(view, R.id.ll_wifi_setting, "field 'changeWifiLl'", LinearLayout.class);
    viewWifiSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // From here on the click views have no activity field; only this binding keeps them, and the
    // activity tells them apart by view id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yichan, "method 'onViewClicked'");
    viewYichan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cunchu_setting, "method 'onViewClicked'");
    viewCunchuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_getvoice, "method 'onViewClicked'");
    viewGetVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiami, "method 'onViewClicked'");
    viewJiami = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled first and a null value throws, so a second unbind fails at once
    // instead of touching cleared fields.
    LCSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen view fields set on the activity in the constructor, so the activity no
    // longer holds the layout's views.
    target.mViewTitle = null;
    target.noticeIv = null;
    target.jintouZhebi = null;
    target.voiceIv = null;
    target.sdStatusTv = null;
    target.wifiNameTv = null;
    target.depSetLl = null;
    target.alertSetLl = null;
    target.depTv = null;
    target.yichanTv = null;
    target.line1 = null;
    target.jintouLl = null;
    target.moveTv = null;
    target.changeWifiLl = null;
    target.view = null;

    // Each listener is removed before its reference is dropped, so a late click can no longer
    // reach the activity.
    viewJintou.setOnClickListener(null);
    viewJintou = null;
    viewMove.setOnClickListener(null);
    viewMove = null;
    viewWifiSetting.setOnClickListener(null);
    viewWifiSetting = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewYichan.setOnClickListener(null);
    viewYichan = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCunchuSetting.setOnClickListener(null);
    viewCunchuSetting = null;
    viewGetVoice.setOnClickListener(null);
    viewGetVoice = null;
    viewJiami.setOnClickListener(null);
    viewJiami = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
