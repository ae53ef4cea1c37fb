/*
 * Butter Knife binder for BluetoothListActivity: the constructor finds the title bar, the
 * RecyclerView and the result-count TextView in the source view by id and stores them in the
 * activity's fields, throwing if any is missing or of another type. unbind clears all three fields
 * and the target reference; calling it again throws IllegalStateException because target is
 * already null.
 */
package com.belvara.iot.presentation.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class BluetoothListActivity_ViewBinding implements Unbinder {
    public BluetoothListActivity target;

    public BluetoothListActivity_ViewBinding(BluetoothListActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.deviceCount = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_count, "field 'deviceCount'", TextView.class);
    }

    @Override
    public void unbind() {
        BluetoothListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mRecyclerView = null;
        target.deviceCount = null;
    }
}
