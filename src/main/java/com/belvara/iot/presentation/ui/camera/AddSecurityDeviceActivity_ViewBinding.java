/*
 * Assigns AddSecurityDeviceActivity's annotated title, list and search views from an inflated
 * layout, and releases them in unbind. No click listeners are installed here. The activity wires
 * its title clicks and text watcher itself in initData, so binding must happen before that.
 */
package com.belvara.iot.presentation.ui.camera;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AddSecurityDeviceActivity_ViewBinding implements Unbinder {
    public AddSecurityDeviceActivity target;

    public AddSecurityDeviceActivity_ViewBinding(AddSecurityDeviceActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Each lookup is required, so a layout missing any of the three ids fails at bind time.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    }

    @Override
    public void unbind() {
        AddSecurityDeviceActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mRecyclerView = null;
        target.search = null;
    }
}
