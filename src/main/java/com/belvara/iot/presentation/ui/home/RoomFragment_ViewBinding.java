/*
 * Connects RoomFragment's mViewPager to the inflated layout and clears it on unbind.
 */
package com.belvara.iot.presentation.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class RoomFragment_ViewBinding implements Unbinder {
    public RoomFragment fragment;

    public RoomFragment_ViewBinding(RoomFragment fragment, View source) {
        this.fragment = fragment;
        // Throws, naming the field, if view_pager_room is missing from source or is not a
        // ViewPager.
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_room, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RoomFragment target = fragment;
        // The fragment reference is nulled below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.mViewPager = null;
    }
}
