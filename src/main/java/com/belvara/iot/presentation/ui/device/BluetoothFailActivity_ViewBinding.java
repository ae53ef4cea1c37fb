/*
 * Looks up the failure screen's title view by id when bound, and nulls it on unbind.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class BluetoothFailActivity_ViewBinding implements Unbinder {
    public BluetoothFailActivity target;

    public BluetoothFailActivity_ViewBinding(BluetoothFailActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    }

    @Override
    public void unbind() {
        BluetoothFailActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
    }
}
