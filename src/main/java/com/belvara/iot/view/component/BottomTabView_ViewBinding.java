/*
 * Binds BottomTabView's root and three tab fields from its layout and routes taps on four views,
 * including tab_mine, to onViewTitleClick. unbind clears the fields and removes every listener.
 * Each clickable view is kept in its own field so that unbind can detach it.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class BottomTabView_ViewBinding implements Unbinder {
    public BottomTabView target;

    public View myHomeTabView;
    public View intelligenceTabView;
    public View serveTabView;
    public View mineTabView;

    public BottomTabView_ViewBinding(final BottomTabView target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or wrong view type fails here with a message
        // naming the field or method.
        target.mTabRootLL = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'mTabRootLL'",
                LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tab_my_home, "field 'mMyHomeTab' and method 'onViewTitleClick'");
        target.mMyHomeTab = Utils.castView(view, R.id.tab_my_home, "field 'mMyHomeTab'", MainActivityTabItemView.class);
        myHomeTabView = view;
        // The debouncing listener ignores a repeat tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_intelligent, "field 'mIntelligenceTab' and method 'onViewTitleClick'");
        target.mIntelligenceTab = Utils.castView(view, R.id.tab_intelligent, "field 'mIntelligenceTab'", MainActivityTabItemView.class);
        intelligenceTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_serve, "field 'mServeTab' and method 'onViewTitleClick'");
        target.mServeTab = Utils.castView(view, R.id.tab_serve, "field 'mServeTab'", MainActivityTabItemView.class);
        serveTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        // tab_mine gets a click handler but no field, so its message names only the method.
        view = Utils.findRequiredView(source, R.id.tab_mine, "method 'onViewTitleClick'");
        mineTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BottomTabView target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, and the view's fields are then nulled through the local copy.
        this.target = null;

        target.mTabRootLL = null;
        target.mMyHomeTab = null;
        target.mIntelligenceTab = null;
        target.mServeTab = null;

        // Detaching the listeners keeps clicks from reaching the released target after unbind.
        myHomeTabView.setOnClickListener(null);
        myHomeTabView = null;
        intelligenceTabView.setOnClickListener(null);
        intelligenceTabView = null;
        serveTabView.setOnClickListener(null);
        serveTabView = null;
        mineTabView.setOnClickListener(null);
        mineTabView = null;
    }
}
