/*
 * Binds StoryActivity's title bar, album grid, refresh layout and empty-state views to views found
 * by id under the given root. A required view that cannot be found makes the lookup fail with the
 * quoted field name. unbind nulls every bound field. It may run only once per binding, because a
 * second call finds target already cleared.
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

public class StoryActivity_ViewBinding implements Unbinder {
  public StoryActivity target;

  public StoryActivity_ViewBinding(StoryActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The empty-state container and its text view are separate fields; event code 49 makes the
    // container visible and then sets the text.
    target.noDataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'noDataRoot'", RelativeLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryActivity target = this.target;
    // Throwing here stops a double unbind from quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five fields that the constructor assigned, so the activity holds none of these
    // views after unbinding.
    target.mViewTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noDataRoot = null;
    target.noDataTv = null;
  }
}
