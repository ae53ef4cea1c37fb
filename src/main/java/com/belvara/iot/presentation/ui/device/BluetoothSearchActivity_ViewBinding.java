/*
 * Butter Knife binder for BluetoothSearchActivity: the constructor finds the title bar and the
 * search ImageView in the source view by id and assigns them to the activity, throwing if either
 * is missing or mistyped. unbind clears both fields and the target, and a repeat call throws
 * IllegalStateException.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class BluetoothSearchActivity_ViewBinding implements Unbinder {
    public BluetoothSearchActivity target;

    public BluetoothSearchActivity_ViewBinding(BluetoothSearchActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        BluetoothSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.imvSearch = null;
    }
}
