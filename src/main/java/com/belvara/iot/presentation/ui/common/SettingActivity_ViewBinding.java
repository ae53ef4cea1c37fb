/*
 * Connects SettingActivity to its layout in the ButterKnife style: the constructor finds the
 * required views, stores the title and cache label in the activity's fields, and attaches
 * debouncing click listeners that all forward to onViewClicked. The three clickable views are kept
 * so unbind can detach their listeners and null every reference.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View updateAppView;

  public View cleanCacheView;

  public View logoutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvAppCache = Utils.findRequiredViewAsType(source, R.id.tv_app_cache, "field 'mTvAppCache'", TextView.class);
    // The lookup only makes the layout require this view; its reference is replaced on the next
    // lookup.
    view = Utils.findRequiredView(source, R.id.ll_switch_ev, "field 'switchEv'");
    view = Utils.findRequiredView(source, R.id.ll_update_app, "method 'onViewClicked'");
    updateAppView = view;
    // The debouncing listener ignores repeated clicks in quick succession before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_app_cache, "method 'onViewClicked'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clears target first, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvAppCache = null;

    // Removing the listeners drops the views' references to the activity.
    updateAppView.setOnClickListener(null);
    updateAppView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
