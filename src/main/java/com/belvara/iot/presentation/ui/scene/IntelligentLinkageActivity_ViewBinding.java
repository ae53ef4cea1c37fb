/*
 * Binds IntelligentLinkageActivity's title and RecyclerView fields to views found by id in the
 * given source, and sends clicks on the add button to onViewClicked through a debouncing listener.
 * Every lookup is required, so a missing id throws at once. The button is kept in a field so that
 * unbind can remove its listener.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class IntelligentLinkageActivity_ViewBinding implements Unbinder {
    public IntelligentLinkageActivity target;

    public View viewAddIntelligentLinkage;

    public IntelligentLinkageActivity_ViewBinding(final IntelligentLinkageActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_intelligent_linkage, "field 'mListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_intelligent_linkage, "method 'onViewClicked'");
        viewAddIntelligentLinkage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntelligentLinkageActivity target = this.target;
        // A null target marks a binding that has already been cleared. Nulling it before the
        // fields makes a repeated unbind fail at once with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mListView = null;

        viewAddIntelligentLinkage.setOnClickListener(null);
        viewAddIntelligentLinkage = null;
    }
}
