/*
 * Binds CreateSceneDetailActivity's indicator and pager fields to views found in the inflated
 * layout and sends clicks on the title bar's left area to onViewClick through a debouncing
 * listener. unbind undoes this once, clearing the fields and the listener; a second call throws.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CreateSceneDetailActivity_ViewBinding implements Unbinder {
  public CreateSceneDetailActivity target;

  public View viewFlTitleLeft;

  public CreateSceneDetailActivity_ViewBinding(final CreateSceneDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The view is kept in a field so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.fl_title_left, "method 'onViewClick'");
    viewFlTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateSceneDetailActivity target = this.target;
    // target is nulled right after this check, so any repeat unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    viewFlTitleLeft.setOnClickListener(null);
    viewFlTitleLeft = null;
  }
}
