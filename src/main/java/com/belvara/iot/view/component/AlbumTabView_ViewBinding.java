/*
 * Binds AlbumTabView's layout views into its fields and routes taps on both tabs to
 * onViewTitleClick; unbind undoes this. The two tab views are kept here so their listeners can be
 * removed later.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class AlbumTabView_ViewBinding implements Unbinder {
    public AlbumTabView target;

    public View deviceTabView;
    public View roomTabView;

    public AlbumTabView_ViewBinding(final AlbumTabView target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type.
        target.mTabRootLL = Utils.findRequiredViewAsType(source, R.id.ll_top_tab_root, "field 'mTabRootLL'",
                LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.top_tab_device, "field 'mDeviceTab' and method 'onViewTitleClick'");
        target.mDeviceTab = Utils.castView(view, R.id.top_tab_device, "field 'mDeviceTab'", TopTabItemView.class);
        deviceTabView = view;
        // The debouncing listener drops a second tap that arrives before the first is handled.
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
    }

    @Override
    public void unbind() {
        AlbumTabView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabRootLL = null;
        target.mDeviceTab = null;
        target.mRoomTab = null;

        // Removing the listeners stops the views from calling back into the released target.
        deviceTabView.setOnClickListener(null);
        deviceTabView = null;
        roomTabView.setOnClickListener(null);
        roomTabView = null;
    }
}
