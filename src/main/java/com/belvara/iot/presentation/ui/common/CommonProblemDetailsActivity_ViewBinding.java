/*
 * Binds CommonProblemDetailsActivity's title bar and content text view by ID from the given root
 * view; each lookup throws when the ID is absent or the view's type does not match. unbind gives
 * both references back.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CommonProblemDetailsActivity_ViewBinding implements Unbinder {

    public CommonProblemDetailsActivity target;

    public CommonProblemDetailsActivity_ViewBinding(CommonProblemDetailsActivity target, View source) {
        this.target = target;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_common_problem_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // A binding is single-use: target is read, checked and nulled first, so calling unbind
        // twice throws IllegalStateException.
        CommonProblemDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mTvContent = null;
    }
}
