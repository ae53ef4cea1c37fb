/*
 * Connects the views of an AddOneKeySceneActivity layout to the activity's fields and sends clicks
 * from four views to its single onViewClicked handler. The constructor finds each view under the
 * source root and stores it on the target. It also keeps its own references to the clickable
 * views. unbind later clears the target's fields and removes those listeners, and it may run only
 * once per binding.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.ListViewForScrollView;
import com.belvara.iot.view.widget.SwipeRecyclerForScrollView;

public class AddOneKeySceneActivity_ViewBinding implements Unbinder {
    public AddOneKeySceneActivity target;

    /**
     * These four fields keep the clickable views so unbind can remove their listeners. They cover
     * ll_icon, which has no field on the activity.
     */
    public View itemViewNameView;
    public View addDeviceView;
    public View createButtonView;
    public View iconLayoutView;

    /**
     * Each lookup searches below source by id. If a view is missing or has the wrong type, the
     * call fails, and its description string names the field or method that needed that view.
     */
    public AddOneKeySceneActivity_ViewBinding(final AddOneKeySceneActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.item_view_name, "field 'mItemView' and method 'onViewClicked'");
        target.mItemView = Utils.castView(view, R.id.item_view_name, "field 'mItemView'", ItemView.class);
        itemViewNameView = view;
        // All four listeners call the same target.onViewClicked, so that method must tell the
        // views apart by the id of v. The debouncing base class drops a click that arrives too
        // soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        // Looked up only to verify the view exists; the result is not kept.
        Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        target.mLlSelectDevice = Utils.findRequiredViewAsType(source, R.id.ll_select_device, "field 'mLlSelectDevice'", LinearLayout.class);
        target.mSelectDeviceListView = Utils.findRequiredViewAsType(source, R.id.lv_select_device, "field 'mSelectDeviceListView'", ListViewForScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ls_devices, "field 'mRecyclerView'", SwipeRecyclerForScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_device, "field 'mLlAddDevice' and method 'onViewClicked'");
        target.mLlAddDevice = Utils.castView(view, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
        addDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'onViewClicked'");
        target.mBtnCreate = Utils.castView(view, R.id.btn_create, "field 'mBtnCreate'", TextView.class);
        createButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // For ll_icon only the click is wired, because the activity has no field to fill.
        view = Utils.findRequiredView(source, R.id.ll_icon, "method 'onViewClicked'");
        iconLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddOneKeySceneActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mItemView = null;
        target.mIvIcon = null;
        target.mLlSelectDevice = null;
        target.mSelectDeviceListView = null;
        target.mRecyclerView = null;
        target.mLlAddDevice = null;
        target.mBtnCreate = null;

        // Setting each listener to null stops the view holding the anonymous listener, which in
        // turn holds the activity.
        itemViewNameView.setOnClickListener(null);
        itemViewNameView = null;
        addDeviceView.setOnClickListener(null);
        addDeviceView = null;
        createButtonView.setOnClickListener(null);
        createButtonView = null;
        iconLayoutView.setOnClickListener(null);
        iconLayoutView = null;
    }
}
