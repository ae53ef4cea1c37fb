/*
 * Fills OtherPlatformActivity's title, no-data panel and list fields, and sends clicks on the bind
 * button to onViewClicked. unbind clears the fields, detaches the click listener, and throws if
 * called twice.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class OtherPlatformActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null once unbind has run.
     */
    public OtherPlatformActivity target;

    /**
     * Holds the bind button only so unbind can remove its listener; the activity has no field for
     * it.
     */
    public View immediatelyBindView;

    public OtherPlatformActivity_ViewBinding(final OtherPlatformActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_other_platform, "field 'mListView'", ListView.class);
        // The button must exist in the layout even though no field receives it, because the lookup
        // is required.
        view = Utils.findRequiredView(source, R.id.btn_immediately_bind, "method 'onViewClicked'");
        immediatelyBindView = view;
        // Debouncing drops further clicks until the main thread moves on, so a double tap opens
        // one bind screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OtherPlatformActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mLlNoData = null;
        target.mListView = null;

        // Detaching the listener drops the view's reference back to the activity.
        immediatelyBindView.setOnClickListener(null);
        immediatelyBindView = null;
    }
}
