/*
 * Binds the activity's bottom tab view from the inflated layout and clears that reference again on
 * unbind.
 */
package com.belvara.iot.presentation.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.MainActivityTabView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks a view with this id, or if that view is not a
        // MainActivityTabView.
        target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'mBottomTab'", MainActivityTabView.class);
    }

    /**
     * The first call nulls the target, so a second call throws.
     */
    @Override
    public void unbind() {
        MainActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            activity.mBottomTab = null;
        }
    }
}
