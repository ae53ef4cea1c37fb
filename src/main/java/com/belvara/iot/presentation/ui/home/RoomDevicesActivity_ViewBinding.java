/*
 * Connects RoomDevicesActivity's three view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package com.belvara.iot.presentation.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class RoomDevicesActivity_ViewBinding implements Unbinder {
    public RoomDevicesActivity activity;

    public RoomDevicesActivity_ViewBinding(RoomDevicesActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // another type.
        activity.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        activity.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_room_device, "field 'mGridView'", GridView.class);
        activity.mTtvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTtvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomDevicesActivity target = activity;
        // The activity reference is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.mViewTitle = null;
        target.mGridView = null;
        target.mTtvNoData = null;
    }
}
