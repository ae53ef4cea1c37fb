/*
 * Butter Knife binder for BluetoothGroupListActivity: the constructor looks up the title bar and
 * the SwipeRecyclerView in the source view by id and stores them in the activity's fields,
 * throwing if a view is missing or of another type. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BluetoothGroupListActivity_ViewBinding implements Unbinder {
    public BluetoothGroupListActivity target;

    public BluetoothGroupListActivity_ViewBinding(BluetoothGroupListActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        BluetoothGroupListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mRecycleView = null;
    }
}
