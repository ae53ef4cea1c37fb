/*
 * Connects AboutActivity's two view fields to views found by ID in the given root, and later
 * clears them. The constructor binds, unbind undoes it, and a second unbind call fails.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AboutActivity_ViewBinding implements Unbinder {

    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // Each lookup throws if the ID is missing or the view has a different type, so a layout
        // change shows up here at once.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mAppVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mAppVersionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mAppVersionTv = null;
    }
}
