package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

/**
 * Binds the views of LCMoretActivity. Six rows send their clicks to onViewClick, and each of those
 * rows is kept in a field so that unbind can detach its listener.
 */
public class LCMoretActivity_ViewBinding implements Unbinder {
  public LCMoretActivity target;

  public View viewRlYidong;

  public View viewRlRenxing;

  public View viewRlCheck;

  public View viewLlBufang;

  public View viewLlLinmingdu;

  public View viewLlQuyu;

  public LCMoretActivity_ViewBinding(final LCMoretActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    // The three image lookups below throw if the id is missing or the view has the wrong type.
    // Their results are thrown away, so they act only as a layout check.
    Utils.findRequiredViewAsType(source, R.id.yidong_select_iv, "field 'yidongIv'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.renxing_select_iv, "field 'renxingIv'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.setting_select_iv, "field 'settingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yidong, "method 'onViewClick'");
    viewRlYidong = view;
    // A debouncing listener drops clicks that arrive before the previous click's reset runs. A
    // fast double tap therefore reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renxing, "method 'onViewClick'");
    viewRlRenxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check, "method 'onViewClick'");
    viewRlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bufang, "method 'onViewClick'");
    viewLlBufang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_linmingdu, "method 'onViewClick'");
    viewLlLinmingdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quyu, "method 'onViewClick'");
    viewLlQuyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LCMoretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of detaching listeners
    // twice.
    this.target = null;

    target.mViewTitle = null;

    // Each anonymous listener holds the activity. Removing the listeners stops these views from
    // keeping it alive after unbind.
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
