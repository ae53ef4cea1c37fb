/*
 * Wires the three selection rows of the execution-action screen to its click handler and binds the
 * title view. All three rows forward to target.onViewClicked, which switches on the view id. The
 * rows are kept in this class so that unbind can remove their listeners after nulling the title
 * field.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SelectExecutionActionActivity_ViewBinding implements Unbinder {
    public SelectExecutionActionActivity target;

    /**
     * Only unbind uses these references; the activity has no fields for the three rows.
     */
    public View viewSelectDelay;
    public View viewSelectDevice;
    public View viewSelectScene;

    public SelectExecutionActionActivity_ViewBinding(final SelectExecutionActionActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // If this id is missing from the inflated layout, construction throws and names
        // onViewClicked as the member that needed it.
        view = Utils.findRequiredView(source, R.id.ll_select_delay, "method 'onViewClicked'");
        viewSelectDelay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_device, "method 'onViewClicked'");
        viewSelectDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_scene, "method 'onViewClicked'");
        viewSelectScene = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectExecutionActionActivity target = this.target;
        // After the first call target is null, so unbinding twice fails here rather than touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;

        // Removing the listeners releases their captured reference to the activity.
        viewSelectDelay.setOnClickListener(null);
        viewSelectDelay = null;
        viewSelectDevice.setOnClickListener(null);
        viewSelectDevice = null;
        viewSelectScene.setOnClickListener(null);
        viewSelectScene = null;
    }
}
