/*
 * Binds RecommendAlbumFragment's list, refresh layout and no-data views to views in the source
 * view and nulls them on unbind. The constructor throws if any of the four ids is missing or the
 * view has another type, so these ids must exist in the fragment's layout.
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

public class RecommendAlbumFragment_ViewBinding implements Unbinder {
    public RecommendAlbumFragment target;

    public RecommendAlbumFragment_ViewBinding(RecommendAlbumFragment target, View source) {
        this.target = target;

        // Each lookup names the target field in its message, so a failure identifies which binding
        // broke.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noDataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'noDataRoot'", RelativeLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendAlbumFragment target = this.target;
        // A second unbind throws because the first one cleared the target, and the fragment's
        // views are nulled after this, so they must not be used later.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.noDataRoot = null;
        target.noDataTv = null;
    }
}
