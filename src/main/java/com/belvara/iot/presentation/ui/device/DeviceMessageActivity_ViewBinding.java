/*
 * Connects DeviceMessageActivity's view fields to the inflated layout and sends clicks on the
 * mark-all-read text to onViewClicked. The constructor looks up each required view by id and type
 * and keeps the clickable view, so that unbind can remove its listener after setting the target's
 * fields to null; unbind may run only once.
 */
package com.belvara.iot.presentation.ui.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class DeviceMessageActivity_ViewBinding implements Unbinder {
  public DeviceMessageActivity target;

  public View viewSetAllRead;

  public DeviceMessageActivity_ViewBinding(final DeviceMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // names the field in its message.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_device, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One view is both a field and a click target, so it is looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_set_all_read, "field 'mTvSetAllRead' and method 'onViewClicked'");
    target.mTvSetAllRead = Utils.castView(view, R.id.tv_set_all_read, "field 'mTvSetAllRead'", TextView.class);
    viewSetAllRead = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceMessageActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSetAllRead = null;

    // The stored view is still needed here because the target's field was just set to null.
    viewSetAllRead.setOnClickListener(null);
    viewSetAllRead = null;
  }
}
