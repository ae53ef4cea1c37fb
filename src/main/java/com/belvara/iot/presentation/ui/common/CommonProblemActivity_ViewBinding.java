/*
 * Binds CommonProblemActivity's title bar and problem list by ID from the given root view, failing
 * immediately if either is missing or has another type. unbind releases both references.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CommonProblemActivity_ViewBinding implements Unbinder {

    public CommonProblemActivity target;

    public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
        this.target = target;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_common_problem, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        CommonProblemActivity target = this.target;
        // Clearing target first makes unbind a one-time call; a repeat throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mListView = null;
    }
}
