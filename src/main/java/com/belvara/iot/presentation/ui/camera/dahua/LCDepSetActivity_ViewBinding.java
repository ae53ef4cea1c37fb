/*
 * Binds the title bar, tab strip and pager fields of LCDepSetActivity, and wires the save button's
 * clicks through a debouncing listener to onViewClick. Unbind nulls those fields and detaches the
 * listener.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCDepSetActivity_ViewBinding implements Unbinder {
  public LCDepSetActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the save button.
   */
  public View saveView;

  public LCDepSetActivity_ViewBinding(final LCDepSetActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveTv' and method 'onViewClick'");
    // Checks that the save view is a TextView; the result of the cast is not stored on the
    // activity.
    Utils.castView(view, R.id.btn_save, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LCDepSetActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
