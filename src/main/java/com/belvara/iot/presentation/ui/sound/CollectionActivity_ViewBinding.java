/*
 * Binds the five CollectionActivity view fields to views found by id in the given source view,
 * each required and checked against its type, and clears them again on unbind. The constructor
 * must run before unbind, and unbind may run only once per instance.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CollectionActivity_ViewBinding implements Unbinder {
  public CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type, naming the
    // field in its message.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'noDataRoot'", RelativeLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noDataRoot = null;
    target.noDataTv = null;
  }
}
