/*
 * Binds the device list fragment's recycler view, swipe layout, progress bar and empty-state view,
 * and makes the add_devices button open DeviceListActivity. The click handler is written inline
 * here rather than calling a fragment method; it starts the activity from the fragment using the
 * fragment's mContext. unbind clears those fields and the button's listener once; a second call
 * throws.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
    public DeviceListFragment target;
    public View viewAddDevices;

    public DeviceListFragment_ViewBinding(final DeviceListFragment deviceListFragment, View view) {
        this.target = deviceListFragment;
        deviceListFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        deviceListFragment.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        deviceListFragment.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", ProgressBar.class);
        // emptyData is kept as a plain View, so any view type with that id satisfies the binding.
        deviceListFragment.emptyData = Utils.findRequiredView(view, R.id.empty_data, "field 'emptyData'");
        View findRequiredView = Utils.findRequiredView(view, R.id.add_devices, "field 'addDevices' and method 'onClick'");
        Utils.castView(findRequiredView, R.id.add_devices, "field 'addDevices'", Button.class);
        this.viewAddDevices = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // This listener is attached only to add_devices, so the id check passes for every
                // click it receives.
                if (view2.getId() == R.id.add_devices) {
                    // The intent is built from the fragment's mContext, so that field must be set
                    // before the button is tapped.
                    deviceListFragment.startActivity(new Intent(deviceListFragment.mContext, DeviceListActivity.class));
                }
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceListFragment deviceListFragment = this.target;
        if (deviceListFragment != null) {
            this.target = null;
            deviceListFragment.mRecyclerView = null;
            deviceListFragment.swipeLayout = null;
            deviceListFragment.loading = null;
            deviceListFragment.emptyData = null;
            this.viewAddDevices.setOnClickListener(null);
            this.viewAddDevices = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
