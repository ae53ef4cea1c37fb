/*
 * Fills AlertActivity's annotated view fields from the source view and routes clicks on the three
 * rows to onCLick; unbind clears the fields and removes those click listeners.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AlertActivity_ViewBinding implements Unbinder {
  private AlertActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0903d9;

  private View view7f0903f8;

  private View view7f090283;

  /**
   * Each lookup throws if the id is missing from the source view or has the wrong type; the field
   * name is given for the error message.
   */
  public AlertActivity_ViewBinding(final AlertActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.tpyeTv = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tpyeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.jiamiCl = Utils.findRequiredViewAsType(source, R.id.jiami_cl, "field 'jiamiCl'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onCLick'");
    view7f0903d9 = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onCLick'");
    view7f0903f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiemiLl, "method 'onCLick'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
  }

  /**
   * A second call throws. The fields and listeners are cleared so the views and the activity are
   * no longer referenced from here.
   */
  @Override
  public void unbind() {
    AlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
    target.numTv = null;
    target.tpyeTv = null;
    target.timeTv = null;
    target.jiamiCl = null;
    target.mSwipeRefreshLayout = null;

    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f0903f8.setOnClickListener(null);
    view7f0903f8 = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
  }
}
