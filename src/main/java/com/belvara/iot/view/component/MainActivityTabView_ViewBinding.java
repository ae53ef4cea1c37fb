/*
 * Binds MainActivityTabView: its root and four tab cells are looked up by id from source. Each
 * cell also gets a click listener that forwards to onViewTitleClick. The cell views are kept in
 * fields here so unbind can remove those listeners after nulling the target's fields. A second
 * unbind throws.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class MainActivityTabView_ViewBinding implements Unbinder {
    public MainActivityTabView target;

    /**
     * These references exist only so that unbind can detach the click listeners it attached.
     */
    public View myHomeTabView;
    public View intelligenceTabView;
    public View serveTabView;
    public View mineTabView;

    /**
     * target is final so the anonymous click listeners below can capture it.
     */
    public MainActivityTabView_ViewBinding(final MainActivityTabView target, View source) {
        this.target = target;

        target.mTabRootLL = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'mTabRootLL'", LinearLayout.class);
        View view;
        // findRequiredView then castView, because the same view is needed both as a typed field
        // and as the click source.
        view = Utils.findRequiredView(source, R.id.tab_my_home, "field 'mMyHomeTab' and method 'onViewTitleClick'");
        target.mMyHomeTab = Utils.castView(view, R.id.tab_my_home, "field 'mMyHomeTab'", MainActivityTabItemView.class);
        myHomeTabView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The clicked
        // view goes on to onViewTitleClick, which decides the tab from its id.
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
        view = Utils.findRequiredView(source, R.id.tab_mine, "field 'mMineTab' and method 'onViewTitleClick'");
        target.mMineTab = Utils.castView(view, R.id.tab_mine, "field 'mMineTab'", MainActivityTabItemView.class);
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
        MainActivityTabView target = this.target;
        if (target == null) {
            // A null target means unbind already ran. The exception makes a double call visible.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabRootLL = null;
        target.mMyHomeTab = null;
        target.mIntelligenceTab = null;
        target.mServeTab = null;
        target.mMineTab = null;

        // Each listener is removed before the reference is dropped, so the cell stops calling back
        // into the target.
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
