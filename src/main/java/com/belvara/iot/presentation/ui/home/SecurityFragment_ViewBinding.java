/*
 * Wires the fragment's views by id: fills mViewPager and emptyData and makes add_devices open
 * AddSecurityDeviceActivity; unbind undoes this.
 */
package com.belvara.iot.presentation.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;

public class SecurityFragment_ViewBinding implements Unbinder {
    public SecurityFragment target;
    public View addDevicesView;

    public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_security, "field 'mViewPager'", ViewPager.class);
        target.emptyData = Utils.findRequiredView(source, R.id.empty_data, "field 'emptyData'");
        // Required lookups throw if the id is missing, so the layout must hold all three views.
        View view = Utils.findRequiredView(source, R.id.add_devices, "method 'onclick'");
        this.addDevicesView = view;
        // The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Fragment fragment = target;
                if (p0.getId() == R.id.add_devices) {
                    fragment.startActivity(new Intent(fragment.getContext(), AddSecurityDeviceActivity.class));
                }
            }
        });
    }

    @Override
    public void unbind() {
        SecurityFragment target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewPager = null;
        target.emptyData = null;
        // The listener is removed before the reference is dropped, so the view stops holding the
        // fragment.
        this.addDevicesView.setOnClickListener(null);
        this.addDevicesView = null;
    }
}
