/*
 * Wires the views of AddOneTouchSceneActivity's layout into its fields and sends clicks from four
 * views to the activity's onViewClicked method. The constructor finds each view in source by id,
 * casts it to the field's type where there is a field, and keeps the four clickable views in its
 * own fields. unbind undoes this once: it nulls the activity's view fields, detaches each click
 * listener and drops the stored views. A second unbind throws.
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

public class AddOneTouchSceneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then means the bindings are already cleared.
     */
    public AddOneTouchSceneActivity target;

    /**
     * These four are kept only so unbind can detach their listeners.
     */
    public View viewItemViewName;
    public View viewAddDevice;
    public View viewCreate;
    public View viewIcon;

    public AddOneTouchSceneActivity_ViewBinding(final AddOneTouchSceneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is absent from source, and the
        // quoted description names the missing field or method.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.item_view_name, "field 'mItemView' and method 'onViewClicked'");
        target.mItemView = Utils.castView(view, R.id.item_view_name, "field 'mItemView'", ItemView.class);
        viewItemViewName = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before it
        // re-enables itself, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so onViewClicked must tell the clicks
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        target.mLlSelectDevice = Utils.findRequiredViewAsType(source, R.id.ll_select_device, "field 'mLlSelectDevice'", LinearLayout.class);
        target.mSelectDeviceListView = Utils.findRequiredViewAsType(source, R.id.lv_select_device, "field 'mSelectDeviceListView'", ListViewForScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ls_devices, "field 'mRecyclerView'", SwipeRecyclerForScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_device, "field 'mLlAddDevice' and method 'onViewClicked'");
        target.mLlAddDevice = Utils.castView(view, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
        viewAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'onViewClicked'");
        target.mBtnCreate = Utils.castView(view, R.id.btn_create, "field 'mBtnCreate'", TextView.class);
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_icon is looked up only for its click handler and has no matching field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_icon, "method 'onViewClicked'");
        viewIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work, so a
        // second call hits the null check and throws.
        AddOneTouchSceneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mItemView = null;
        target.mIvIcon = null;
        target.mIvNext = null;
        target.mLlSelectDevice = null;
        target.mSelectDeviceListView = null;
        target.mRecyclerView = null;
        target.mLlAddDevice = null;
        target.mBtnCreate = null;

        // The anonymous listeners hold the activity, so detaching them lets it be freed after
        // unbind.
        viewItemViewName.setOnClickListener(null);
        viewItemViewName = null;
        viewAddDevice.setOnClickListener(null);
        viewAddDevice = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;
        viewIcon.setOnClickListener(null);
        viewIcon = null;
    }
}
