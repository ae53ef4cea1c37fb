/*
 * Connects SessionLogActivity's five view fields to views in the inflated layout and later clears
 * them. The constructor looks up each required view by id and type, and unbind nulls every field
 * and its own target, so unbind can succeed only once.
 */
package com.belvara.iot.presentation.ui.sessionlog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SessionLogActivity_ViewBinding implements Unbinder {
    public SessionLogActivity target;

    public SessionLogActivity_ViewBinding(SessionLogActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, and it names the field in the message.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.noDataRoot = Utils.findRequiredViewAsType(source, R.id.nodata_root_view, "field 'noDataRoot'", RelativeLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SessionLogActivity target = this.target;
        // A second unbind fails here because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;

        target.recyclerView = null;
        target.swipeLayout = null;
        target.noDataRoot = null;
        target.noDataTv = null;
    }
}
