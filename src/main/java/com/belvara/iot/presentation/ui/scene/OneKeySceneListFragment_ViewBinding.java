/*
 * Connects the fragment to its inflated layout: it fills the three view fields and routes clicks
 * on current_mode and iv_add_anynet to the fragment's onClick through debouncing listeners. unbind
 * undoes all of this and can run only once.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OneKeySceneListFragment_ViewBinding implements Unbinder {
    public OneKeySceneListFragment target;

    public View viewCurrentMode;
    public View viewAddAnynet;

    public OneKeySceneListFragment_ViewBinding(final OneKeySceneListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        // A single lookup serves both the mCurrentMode field and its click handler, and the view
        // is kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.current_mode, "field 'mCurrentMode' and method 'onClick'");
        target.mCurrentMode = Utils.castView(view, R.id.current_mode, "field 'mCurrentMode'", TextView.class);
        viewCurrentMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_anynet, "method 'onClick'");
        viewAddAnynet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OneKeySceneListFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCurrentMode = null;
        target.mSwipeRefreshLayout = null;

        // Clearing the listeners stops these views from holding a reference to the fragment after
        // unbinding.
        viewCurrentMode.setOnClickListener(null);
        viewCurrentMode = null;
        viewAddAnynet.setOnClickListener(null);
        viewAddAnynet = null;
    }
}
