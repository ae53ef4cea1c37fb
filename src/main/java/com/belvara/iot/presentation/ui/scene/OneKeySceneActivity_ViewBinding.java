/*
 * Binds OneKeySceneActivity's title view, list and add button to the views in the given layout,
 * and sends taps on the add button through a debouncing listener to onViewClicked. unbind clears
 * these references and the listener. It can succeed only once: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class OneKeySceneActivity_ViewBinding implements Unbinder {
    public OneKeySceneActivity target;

    public View viewAddAnynet;

    public OneKeySceneActivity_ViewBinding(final OneKeySceneActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_anynet, "field 'mListView'", RecyclerView.class);
        // The description string is used in the exception message if the layout lacks this view.
        viewAddAnynet = Utils.findRequiredView(source, R.id.iv_add_anynet, "method 'onViewClicked'");
        viewAddAnynet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OneKeySceneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mListView = null;

        // Clearing the listener drops the anonymous class, which holds a reference to the
        // activity.
        viewAddAnynet.setOnClickListener(null);
        viewAddAnynet = null;
    }
}
