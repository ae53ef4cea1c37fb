/*
 * Binds LCStorageSetActivity's title and its two switch icons, and sends taps on the alarm and
 * normal rows to its onViewClick, which tells them apart by id. The two row views are kept here so
 * unbind can remove their listeners. unbind also nulls the three bound fields and throws if called
 * twice.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCStorageSetActivity_ViewBinding implements Unbinder {
  public LCStorageSetActivity target;

  public View viewYidong;

  public View viewNomorl;

  /**
   * Throws during construction if any of the five ids is missing from source, or if a bound
   * field's view is of another type.
   */
  public LCStorageSetActivity_ViewBinding(final LCStorageSetActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.baojinIv = Utils.findRequiredViewAsType(source, R.id.baojin_select_iv, "field 'baojinIv'", ImageView.class);
    target.nomorlIv = Utils.findRequiredViewAsType(source, R.id.nomorl_select_iv, "field 'nomorlIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yidong, "method 'onViewClick'");
    viewYidong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nomorl, "method 'onViewClick'");
    viewNomorl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCStorageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.baojinIv = null;
    target.nomorlIv = null;

    viewYidong.setOnClickListener(null);
    viewYidong = null;
    viewNomorl.setOnClickListener(null);
    viewNomorl = null;
  }
}
