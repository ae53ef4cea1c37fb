/*
 * Binds BindOtherPlatformActivity's title bar and list view by ID from the given root view and
 * releases them in unbind. Each lookup fails at once if the view is missing or of the wrong type.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class BindOtherPlatformActivity_ViewBinding implements Unbinder {

    public BindOtherPlatformActivity_ViewBinding(BindOtherPlatformActivity target, View source) {
        this.target = target;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_other_platform, "field 'mListView'", ListView.class);
    }

    public BindOtherPlatformActivity target;

    @Override
    public void unbind() {
        BindOtherPlatformActivity target = this.target;
        // The target is cleared before the fields, so unbind works once and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mListView = null;
    }
}
