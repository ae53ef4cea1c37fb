/*
 * Binds the views of an AddSubscribeActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's single onViewClicked handler. The constructor looks up each view
 * in the given root and casts it to its widget type. It stores the view on the target and keeps
 * its own reference to every clickable view, so unbind can detach the listeners later. unbind may
 * run only once; after it the binding holds nothing, and a second call throws. The create button
 * is wired for clicks only and is never stored on the activity.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.CustomGridView;

public class AddSubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null also marks the
     * binding as already unbound.
     */
    public AddSubscribeActivity target;

    /**
     * These view references exist only so unbind can remove their click listeners; the target's
     * fields are cleared separately.
     */
    public View viewItemName;

    public View viewItemTime;

    public View viewSwitchOne;

    public View viewSwitchTwo;

    public View viewSwitchThree;

    public View viewCreate;

    public AddSubscribeActivity_ViewBinding(final AddSubscribeActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // findRequiredView throws if the id is missing from the layout, and its message uses the
        // quoted description. castView then throws if the view is not an ItemView.
        view = Utils.findRequiredView(source, R.id.item_view_name, "field 'mItemViewName' and method 'onViewClicked'");
        target.mItemViewName = Utils.castView(view, R.id.item_view_name, "field 'mItemViewName'", ItemView.class);
        viewItemName = view;
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // clicks after the previous one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same handler with the clicked view, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_time, "field 'mItemViewTime' and method 'onViewClicked'");
        target.mItemViewTime = Utils.castView(view, R.id.item_view_time, "field 'mItemViewTime'", ItemView.class);
        viewItemTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_switch_one, "field 'mItemViewSwitchOne' and method 'onViewClicked'");
        target.mItemViewSwitchOne = Utils.castView(view, R.id.item_view_switch_one, "field 'mItemViewSwitchOne'", ItemView.class);
        viewSwitchOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_switch_two, "field 'mItemViewSwitchTwo' and method 'onViewClicked'");
        target.mItemViewSwitchTwo = Utils.castView(view, R.id.item_view_switch_two, "field 'mItemViewSwitchTwo'", ItemView.class);
        viewSwitchTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_switch_three, "field 'mItemViewSwitchThree' and method 'onViewClicked'");
        target.mItemViewSwitchThree = Utils.castView(view, R.id.item_view_switch_three, "field 'mItemViewSwitchThree'", ItemView.class);
        viewSwitchThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGridViewTime = Utils.findRequiredViewAsType(source, R.id.grid_view_time, "field 'mGridViewTime'", CustomGridView.class);
        // The create button has no activity field, so there is no castView step; only the click
        // hookup is kept.
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddSubscribeActivity target = this.target;
        // A null target means unbind already ran; the exception makes a repeat unbind fail loudly
        // instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mItemViewName = null;
        target.mItemViewTime = null;
        target.mItemViewSwitchOne = null;
        target.mItemViewSwitchTwo = null;
        target.mItemViewSwitchThree = null;
        target.mGridViewTime = null;

        // Removing each listener drops the anonymous class that captures the activity, so the
        // views no longer keep it reachable.
        viewItemName.setOnClickListener(null);
        viewItemName = null;
        viewItemTime.setOnClickListener(null);
        viewItemTime = null;
        viewSwitchOne.setOnClickListener(null);
        viewSwitchOne = null;
        viewSwitchTwo.setOnClickListener(null);
        viewSwitchTwo = null;
        viewSwitchThree.setOnClickListener(null);
        viewSwitchThree = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;
    }
}
