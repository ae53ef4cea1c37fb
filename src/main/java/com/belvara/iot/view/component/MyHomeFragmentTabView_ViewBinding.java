/*
 * Binds MyHomeFragmentTabView: it sets the root and three TopTabItemView fields from source by id.
 * Each tab view gets a debounced click listener that forwards to onViewTitleClick. The tab views
 * are also kept here so unbind can detach the listeners after it nulls the target's fields. A
 * second unbind throws an IllegalStateException.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class MyHomeFragmentTabView_ViewBinding implements Unbinder {
    public MyHomeFragmentTabView target;

    /**
     * Kept only so that unbind can remove the click listeners attached in the constructor.
     */
    public View deviceTabView;
    public View roomTabView;
    public View securityTabView;

    /**
     * final so the anonymous listeners can capture target and call its onViewTitleClick.
     */
    public MyHomeFragmentTabView_ViewBinding(final MyHomeFragmentTabView target, View source) {
        this.target = target;

        target.mTabRootLL = Utils.findRequiredViewAsType(source, R.id.ll_top_tab_root, "field 'mTabRootLL'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.top_tab_device, "field 'mDeviceTab' and method 'onViewTitleClick'");
        // castView checks that the found view really is a TopTabItemView before the field is
        // assigned.
        target.mDeviceTab = Utils.castView(view, R.id.top_tab_device, "field 'mDeviceTab'", TopTabItemView.class);
        deviceTabView = view;
        // Repeated fast taps are filtered by the debouncing listener. The view passed on lets
        // onViewTitleClick pick the tab by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_tab_room, "field 'mRoomTab' and method 'onViewTitleClick'");
        target.mRoomTab = Utils.castView(view, R.id.top_tab_room, "field 'mRoomTab'", TopTabItemView.class);
        roomTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_tab_security, "field 'mSecurityTab' and method 'onViewTitleClick'");
        target.mSecurityTab = Utils.castView(view, R.id.top_tab_security, "field 'mSecurityTab'", TopTabItemView.class);
        securityTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyHomeFragmentTabView target = this.target;
        // unbind can run only once. A null target means the bindings are already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabRootLL = null;
        target.mDeviceTab = null;
        target.mRoomTab = null;
        target.mSecurityTab = null;

        // Detaching each listener before dropping the reference stops stale clicks from reaching
        // the target.
        deviceTabView.setOnClickListener(null);
        deviceTabView = null;
        roomTabView.setOnClickListener(null);
        roomTabView = null;
        securityTabView.setOnClickListener(null);
        securityTabView = null;
    }
}
