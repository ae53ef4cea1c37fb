/*
 * Connects the activity's annotated fields and click handler to its inflated layout. The
 * constructor finds each required view, casts it into the target's field and routes clicks on the
 * three item rows and the finish button to onViewClicked. unbind reverses this and may run only
 * once.
 */
package com.belvara.iot.presentation.ui.localgateway;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

public class LocalConfigNetworkFinishActivity_ViewBinding implements Unbinder {
    public LocalConfigNetworkFinishActivity target;

    public View viewDeviceName;
    public View viewFamilyName;
    public View viewRoomName;
    public View viewFinish;

    /**
     * The four clickable views are kept in fields so that unbind can detach their listeners after
     * the target fields are cleared.
     */
    public LocalConfigNetworkFinishActivity_ViewBinding(final LocalConfigNetworkFinishActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.item_view_device_name, "field 'mItemViewDeviceName' and method 'onViewClicked'");
        target.mItemViewDeviceName = Utils.castView(view, R.id.item_view_device_name, "field 'mItemViewDeviceName'", ItemView.class);
        viewDeviceName = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. onViewClicked
        // then dispatches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_family_name, "field 'mItemViewFamilyName' and method 'onViewClicked'");
        target.mItemViewFamilyName = Utils.castView(view, R.id.item_view_family_name, "field 'mItemViewFamilyName'", ItemView.class);
        viewFamilyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_room_name, "field 'mItemViewRoomName' and method 'onViewClicked'");
        target.mItemViewRoomName = Utils.castView(view, R.id.item_view_room_name, "field 'mItemViewRoomName'", ItemView.class);
        viewRoomName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.branchNameRoot = Utils.findRequiredViewAsType(source, R.id.branchNameRoot, "field 'branchNameRoot'", ViewGroup.class);
        // The finish button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LocalConfigNetworkFinishActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mItemViewDeviceName = null;
        target.mItemViewFamilyName = null;
        target.mItemViewRoomName = null;
        target.branchNameRoot = null;

        // Clearing each listener removes the listener's reference to the activity.
        viewDeviceName.setOnClickListener(null);
        viewDeviceName = null;
        viewFamilyName.setOnClickListener(null);
        viewFamilyName = null;
        viewRoomName.setOnClickListener(null);
        viewRoomName = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
