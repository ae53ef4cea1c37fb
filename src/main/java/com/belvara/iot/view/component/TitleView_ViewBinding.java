/*
 * Binds a TitleView's fields to the views under source by id and sends clicks on the left and
 * right frames to onViewTitleClick; unbind clears the fields and those two listeners.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class TitleView_ViewBinding implements Unbinder {
  public TitleView target;

  public View leftView;
  public View rightView;

  public TitleView_ViewBinding(final TitleView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or of another type, naming the field from
    // the quoted text.
    target.mTitleRootLL = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'mTitleRootLL'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_title_left, "field 'mTitleLeftFL' and method 'onViewTitleClick'");
    target.mTitleLeftFL = Utils.castView(view, R.id.fl_title_left, "field 'mTitleLeftFL'", FrameLayout.class);
    // leftView and rightView are the only views given listeners, so unbind detaches only these
    // two.
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTitleClick(p0);
      }
    });
    target.mTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mTitleLeftIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_title_right, "field 'mTitleRightFL' and method 'onViewTitleClick'");
    target.mTitleRightFL = Utils.castView(view, R.id.fl_title_right, "field 'mTitleRightFL'", FrameLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTitleClick(p0);
      }
    });
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTitleRightTv'", TextView.class);
    target.mTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_right_icon, "field 'mTitleRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TitleView target = this.target;
    // unbind works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRootLL = null;
    target.mTitleLeftFL = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTitleRightFL = null;
    target.mTitleRightTv = null;
    target.mTitleRightIcon = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
