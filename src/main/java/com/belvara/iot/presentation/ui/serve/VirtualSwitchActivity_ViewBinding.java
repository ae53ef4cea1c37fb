/*
 * Connects VirtualSwitchActivity to its inflated layout: the constructor looks up each required
 * view by id, casts it and stores it in the activity's fields, and hooks ll_add_time to
 * onViewClicked through a debouncing listener. unbind reverses this and may run only once.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class VirtualSwitchActivity_ViewBinding implements Unbinder {
    public VirtualSwitchActivity target;
    /**
     * Kept only here, since the activity has no field for ll_add_time, so that unbind can detach
     * its click listener.
     */
    public View addTimeView;

    public VirtualSwitchActivity_ViewBinding(final VirtualSwitchActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
        target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
        target.sw01 = Utils.findRequiredViewAsType(source, R.id.sw_01, "field 'sw01'", ViewGroup.class);
        target.sw02 = Utils.findRequiredViewAsType(source, R.id.sw_02, "field 'sw02'", ViewGroup.class);
        target.sw03 = Utils.findRequiredViewAsType(source, R.id.sw_03, "field 'sw03'", ViewGroup.class);
        // The description string names the method that needs this view; it appears in the
        // exception thrown when the id is missing from source.
        view = Utils.findRequiredView(source, R.id.ll_add_time, "method 'onViewClicked'");
        addTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VirtualSwitchActivity target = this.target;
        // A second unbind call fails here, because the first call nulls target before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.checkBox = null;
        target.checkBox2 = null;
        target.checkBox3 = null;
        target.sw01 = null;
        target.sw02 = null;
        target.sw03 = null;

        addTimeView.setOnClickListener(null);
        addTimeView = null;
    }
}
